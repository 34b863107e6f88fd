/*
 * Exposes the food wrapper layout's views as public final fields: a root container, a pager, a tab
 * bar and a tooltip page lock. The constructor passes binding setup to ViewDataBinding and assigns
 * each view once.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFoodWrapBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final com.evvenix.sweatwithkayla.ui.widget.ControllableViewPager foodPager;

    @NonNull
    public final com.evvenix.sweatwithkayla.ui.components.TabLayout foodTabBar;

    @NonNull
    public final android.widget.FrameLayout tooltipsPageLock;

    /**
     * _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field
     * tracking by it.
     */
    public FragmentFoodWrapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , com.evvenix.sweatwithkayla.ui.widget.ControllableViewPager foodPager
        , com.evvenix.sweatwithkayla.ui.components.TabLayout foodTabBar
        , android.widget.FrameLayout tooltipsPageLock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.foodPager = foodPager;
        this.foodTabBar = foodTabBar;
        this.tooltipsPageLock = tooltipsPageLock;
    }

}
