/*
 * Gives typed, non-null access to the thirteen views of the community_blog_fragment layout, along
 * with the static entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in the
 * superclass bind for the same id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and hands them to the
 * constructor, which stores each one once, so the fields never change afterwards.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvenix.sweatwithkayla.ui.community.CommunitySearchBar;

public abstract class CommunityBlogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final LinearLayout highestRated;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout listSwipeRefresh;

  @NonNull
  public final LinearLayout mostCommented;

  @NonNull
  public final LinearLayout mostFollowed;

  @NonNull
  public final LinearLayout mostRecent;

  @NonNull
  public final LinearLayout mostShared;

  @NonNull
  public final LinearLayout noResultView;

  @NonNull
  public final CommunitySearchBar searchBar;

  @NonNull
  public final LinearLayout siteList;

  @NonNull
  public final LinearLayout sortOldest;

  /**
   * Takes views already found in the inflated tree. Several parameters share the LinearLayout or
   * RecyclerView type, so passing them in the wrong position still compiles but wires the wrong
   * view to a field.
   */
  public CommunityBlogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryList, LinearLayout filters, LinearLayout highestRated,
      RecyclerView list, SwipeRefreshLayout listSwipeRefresh, LinearLayout mostCommented,
      LinearLayout mostFollowed, LinearLayout mostRecent, LinearLayout mostShared,
      LinearLayout noResultView, CommunitySearchBar searchBar, LinearLayout siteList,
      LinearLayout sortOldest) {
    // _localFieldCount tells the base class how many observable fields to track;
    // CommunityBlogFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
    this.filters = filters;
    this.highestRated = highestRated;
    this.list = list;
    this.listSwipeRefresh = listSwipeRefresh;
    this.mostCommented = mostCommented;
    this.mostFollowed = mostFollowed;
    this.mostRecent = mostRecent;
    this.mostShared = mostShared;
    this.noResultView = noResultView;
    this.searchBar = searchBar;
    this.siteList = siteList;
    this.sortOldest = sortOldest;
  }

  @NonNull
  public static CommunityBlogFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload; with attachToRoot
    // true, the inflated views are added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityBlogFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Inflates community_blog_fragment and returns the binding built for it; the type argument is
    // what narrows the result to this class.
    return ViewDataBinding.<CommunityBlogFragmentBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.community_blog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityBlogFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityBlogFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passing null and false means no parent layout params are applied and nothing is attached.
    return ViewDataBinding.<CommunityBlogFragmentBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.community_blog_fragment, null, false, component);
  }

  public static CommunityBlogFragmentBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from community_blog_fragment, instead of
    // inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityBlogFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // The superclass lookup is keyed by the layout id, and its result is cast to this class.
    return (CommunityBlogFragmentBinding)bind(component, view, com.evvenix.sweatwithkayla.R.layout.community_blog_fragment);
  }
}
