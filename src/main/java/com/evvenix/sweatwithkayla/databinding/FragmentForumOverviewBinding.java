/*
 * Holds the forum overview layout's views as public final fields: a RecyclerView, a
 * SwipeRefreshLayout, a retry view and a floating action button. It also holds noResultView, which
 * is a binding for an included layout rather than a View.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentForumOverviewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView content;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout listSwipeRefresh;

    @NonNull
    public final com.evvenix.sweatwithkayla.databinding.GeneralEmptySearchResultViewBinding noResultView;

    @NonNull
    public final android.view.View retryLayout;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton writePostFab;

    /**
     * noResultView arrives as a child binding, so it is exposed as
     * GeneralEmptySearchResultViewBinding, and its views are reached through that object.
     */
    public FragmentForumOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView content
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout listSwipeRefresh
        , com.evvenix.sweatwithkayla.databinding.GeneralEmptySearchResultViewBinding noResultView
        , android.view.View retryLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton writePostFab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.listSwipeRefresh = listSwipeRefresh;
        this.noResultView = noResultView;
        this.retryLayout = retryLayout;
        this.writePostFab = writePostFab;
    }

}
