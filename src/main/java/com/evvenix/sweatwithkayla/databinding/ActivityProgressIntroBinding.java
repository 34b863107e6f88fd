/*
 * Holds typed references to the continue Button and the height and weight SweatTextViews of the
 * progress intro layout, after passing the binding component, root and observed field count to
 * ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ActivityProgressIntroBinding extends ViewDataBinding {

    @NonNull
    public final Button continueButton;

    @NonNull
    public final SweatTextView height;

    @NonNull
    public final SweatTextView weight;

    public ActivityProgressIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, Button continueButton, SweatTextView height, SweatTextView weight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.height = height;
        this.weight = weight;
    }

}
