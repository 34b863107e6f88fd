/*
 * Declares the food screen's bound views as public final fields typed to their widgets: a scroll
 * container, a week pager, a recipe list, a date divider, a today label, a loading indicator, a
 * retry view and a tooltip page lock. Subclasses fill every field once through the constructor, so
 * callers read them directly with no lookup.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFoodBinding extends ViewDataBinding {

    @NonNull
    public final androidx.core.widget.NestedScrollView content;

    @NonNull
    public final android.view.View dateListDivider;

    @NonNull
    public final android.widget.ProgressBar loadingIndicator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recipeList;

    @NonNull
    public final android.view.View retryLayout;

    @NonNull
    public final com.evvenix.sweatwithkayla.ui.widget.SweatTextView todayText;

    @NonNull
    public final android.widget.FrameLayout tooltipsPageLock;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 weekPages;

    /**
     * Takes the views in alphabetical field order, which differs from their slot order in the
     * bindings array. Callers must therefore match each argument by type and name, not by layout
     * position.
     */
    public FragmentFoodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView content
        , android.view.View dateListDivider
        , android.widget.ProgressBar loadingIndicator
        , androidx.recyclerview.widget.RecyclerView recipeList
        , android.view.View retryLayout
        , com.evvenix.sweatwithkayla.ui.widget.SweatTextView todayText
        , android.widget.FrameLayout tooltipsPageLock
        , androidx.viewpager2.widget.ViewPager2 weekPages
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dateListDivider = dateListDivider;
        this.loadingIndicator = loadingIndicator;
        this.recipeList = recipeList;
        this.retryLayout = retryLayout;
        this.todayText = todayText;
        this.tooltipsPageLock = tooltipsPageLock;
        this.weekPages = weekPages;
    }

}
