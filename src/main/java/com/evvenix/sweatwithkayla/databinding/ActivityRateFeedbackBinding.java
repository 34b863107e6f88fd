/*
 * Holds typed references for the rate feedback layout: a content LinearLayout, a feedback
 * TextField, a Headline, a PrivacyComplianceTextView and a submit Button. The constructor gives
 * the binding component, root and observed field count to ViewDataBinding and stores each
 * reference a subclass passes in.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.PrivacyComplianceTextView;
import com.evvenix.sweatwithkayla.ui.components.TextField;

public abstract class ActivityRateFeedbackBinding extends ViewDataBinding {

    /**
     * Root of the layout, and the view the subclass gives a bottom spacing.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextField feedback;

    @NonNull
    public final Headline header;

    @NonNull
    public final PrivacyComplianceTextView privacyTextView;

    @NonNull
    public final Button submit;

    public ActivityRateFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout content, TextField feedback, Headline header, PrivacyComplianceTextView privacyTextView, Button submit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.feedback = feedback;
        this.header = header;
        this.privacyTextView = privacyTextView;
        this.submit = submit;
    }

}
