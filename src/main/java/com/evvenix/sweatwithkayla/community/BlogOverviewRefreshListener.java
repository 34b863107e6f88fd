package com.evvenix.sweatwithkayla.community;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvenix.sweatwithkayla.entities.Blog;

/**
 * Passes a pull-to-refresh straight to the fragment's refresh, and a tap on an article to the
 * fragment.
 */
public final class BlogOverviewRefreshListener
        implements BlogOverviewListAdapter.BlogTapCallback, SwipeRefreshLayout.OnRefreshListener {

    public final BlogOverviewFragment fragment;

    public BlogOverviewRefreshListener(BlogOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBlogTapped(Blog blog) {
        this.fragment.openBlog(blog);
    }

    @Override
    public void onRefresh() {
        this.fragment.refresh();
    }
}
