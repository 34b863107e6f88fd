/*
 * Holds the food settings layout's views as public final fields: a container, a progress bar, a
 * settings list and a tooltip lock. Static factories create or attach a binding for layout
 * fragment_food_setting. The non-deprecated inflate and bind overloads forward to the deprecated
 * ones, using the default component from DataBindingUtil. Those hand the layout id to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFoodSettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout container;

    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final android.widget.ListView settingList;

    @NonNull
    public final android.widget.FrameLayout tooltipsPageLock;

    public FragmentFoodSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , android.widget.ProgressBar progress
        , android.widget.ListView settingList
        , android.widget.FrameLayout tooltipsPageLock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progress = progress;
        this.settingList = settingList;
        this.tooltipsPageLock = tooltipsPageLock;
    }

    @NonNull
    public static FragmentFoodSettingBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag through, so the parent's layout params apply. If
        // attachToRoot is true, the new root is also added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFoodSettingBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<FragmentFoodSettingBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.fragment_food_setting, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFoodSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFoodSettingBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // With no parent, the root is inflated without parent layout params and left detached, so
        // the caller must add it to a view hierarchy.
        return ViewDataBinding.<FragmentFoodSettingBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.fragment_food_setting, null, false, component);
    }

    public static FragmentFoodSettingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFoodSettingBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view must be the root of a fragment_food_setting layout, because the binding that
        // bind returns for that id is cast to this type.
        return (FragmentFoodSettingBinding)bind(component, view, com.evvenix.sweatwithkayla.R.layout.fragment_food_setting);
    }
}
