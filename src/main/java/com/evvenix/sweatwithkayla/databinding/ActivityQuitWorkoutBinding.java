/*
 * Holds typed references for the quit workout layout: a LinearLayout of buttons, a ProgressBar, a
 * question SweatTextView and the binding of an included retry layout. The constructor stores them
 * after passing the binding component, root and observed field count to ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ActivityQuitWorkoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonsList;

    @NonNull
    public final ProgressBar loadingIcon;

    @NonNull
    public final SweatTextView question;

    @NonNull
    public final GeneralRetryLayoutBinding retry;

    public ActivityQuitWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonsList, ProgressBar loadingIcon, SweatTextView question, GeneralRetryLayoutBinding retry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsList = buttonsList;
        this.loadingIcon = loadingIcon;
        this.question = question;
        this.retry = retry;
    }

}
