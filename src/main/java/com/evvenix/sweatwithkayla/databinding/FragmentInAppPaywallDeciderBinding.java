/*
 * Wraps the in-app paywall decider layout, which exposes only a progress bar named loading, and
 * provides static factories for layout fragment_in_app_paywall_decider. Each public inflate and
 * bind overload fills in DataBindingUtil's default component and delegates to a deprecated
 * overload. That overload passes the layout id to ViewDataBinding, which returns the concrete
 * binding for that layout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInAppPaywallDeciderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar loading;

    public FragmentInAppPaywallDeciderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar loading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
    }

    @NonNull
    public static FragmentInAppPaywallDeciderBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Use this form when a parent is known. The parent's layout params apply, and attachToRoot
        // decides whether the new root is added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInAppPaywallDeciderBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<FragmentInAppPaywallDeciderBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.fragment_in_app_paywall_decider, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInAppPaywallDeciderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInAppPaywallDeciderBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // Behaves like the three-argument form with a null parent and attachToRoot false, so the
        // returned root is detached.
        return ViewDataBinding.<FragmentInAppPaywallDeciderBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.fragment_in_app_paywall_decider, null, false, component);
    }

    public static FragmentInAppPaywallDeciderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInAppPaywallDeciderBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Expects the root of an already inflated fragment_in_app_paywall_decider layout, and
        // casts the returned binding to this type.
        return (FragmentInAppPaywallDeciderBinding)bind(component, view, com.evvenix.sweatwithkayla.R.layout.fragment_in_app_paywall_decider);
    }
}
