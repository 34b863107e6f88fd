package com.evvenix.sweatwithkayla.community;

import refresh.RefreshListener;

/**
 * Passes a pull-to-refresh straight to the fragment's refresh.
 */
public final class BlogOverviewRefreshListener
        implements BlogOverviewListAdapter.BlogTapCallback, RefreshListener {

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
