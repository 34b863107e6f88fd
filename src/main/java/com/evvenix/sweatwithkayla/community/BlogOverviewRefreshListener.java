package com.evvenix.sweatwithkayla.community;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Passes a pull-to-refresh straight to the fragment's refresh.
 */
public final class BlogOverviewRefreshListener
        implements BlogOverviewListAdapter.BlogTapCallback, SwipeRefreshLayout.OnRefreshListener {

    public final BlogOverviewFragment fragment;

    public BlogOverviewRefreshListener(BlogOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        BlogOverviewFragment.Companion companion = BlogOverviewFragment.Companion;
        this.fragment.refresh();
    }
}
