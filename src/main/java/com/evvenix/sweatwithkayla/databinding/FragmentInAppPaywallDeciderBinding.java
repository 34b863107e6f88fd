package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single view, a loading progress bar, which is set once in the constructor.
 */
public abstract class FragmentInAppPaywallDeciderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar loading;

    public FragmentInAppPaywallDeciderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar loading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
    }

}
