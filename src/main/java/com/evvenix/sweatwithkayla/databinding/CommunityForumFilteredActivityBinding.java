/*
 * Holds the views of a filtered forum list screen: the filter name, the discussion count, the
 * swipe-to-refresh container and the list inside it, each set once by the constructor.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class CommunityForumFilteredActivityBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView filterName;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout listSwipeRefresh;

  @NonNull
  public final SweatTextView numberOfDiscussions;

  /**
   * filterName and numberOfDiscussions are both SweatTextView, so swapping them still compiles.
   */
  public CommunityForumFilteredActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SweatTextView filterName, RecyclerView list,
      SwipeRefreshLayout listSwipeRefresh, SweatTextView numberOfDiscussions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterName = filterName;
    this.list = list;
    this.listSwipeRefresh = listSwipeRefresh;
    this.numberOfDiscussions = numberOfDiscussions;
  }
}
