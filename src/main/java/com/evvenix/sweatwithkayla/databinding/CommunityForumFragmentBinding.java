/*
 * Gives typed, non-null access to the ten views of the community_forum_fragment layout, with
 * static entry points that create a binding for it. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in the
 * superclass bind for the same id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The constructor stores each view once, so the fields stay
 * fixed for the binding's life.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvenix.sweatwithkayla.ui.community.CommunitySearchBar;

public abstract class CommunityForumFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout listSwipeRefresh;

  @NonNull
  public final LinearLayout noResultView;

  @NonNull
  public final CommunitySearchBar searchBar;

  @NonNull
  public final LinearLayout sortLatest;

  @NonNull
  public final LinearLayout sortNewest;

  @NonNull
  public final LinearLayout sortOldest;

  @NonNull
  public final LinearLayout sortTop;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * Views must arrive in field-name order. Several share the LinearLayout or RecyclerView type, so
   * a misplaced argument compiles but binds the wrong view.
   */
  public CommunityForumFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout filters, RecyclerView list,
      SwipeRefreshLayout listSwipeRefresh, LinearLayout noResultView, CommunitySearchBar searchBar,
      LinearLayout sortLatest, LinearLayout sortNewest, LinearLayout sortOldest,
      LinearLayout sortTop, RecyclerView tagsList) {
    // CommunityForumFragmentBindingImpl passes 0 here, because no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.filters = filters;
    this.list = list;
    this.listSwipeRefresh = listSwipeRefresh;
    this.noResultView = noResultView;
    this.searchBar = searchBar;
    this.sortLatest = sortLatest;
    this.sortNewest = sortNewest;
    this.sortOldest = sortOldest;
    this.sortTop = sortTop;
    this.tagsList = tagsList;
  }

  @NonNull
  public static CommunityForumFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload; with attachToRoot true,
    // the views are added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityForumFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Inflates community_forum_fragment; the type argument narrows the result to this class.
    return ViewDataBinding.<CommunityForumFragmentBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.community_forum_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityForumFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityForumFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passing null and false means no parent layout params are applied and nothing is attached.
    return ViewDataBinding.<CommunityForumFragmentBinding>inflateInternal(inflater, com.evvenix.sweatwithkayla.R.layout.community_forum_fragment, null, false, component);
  }

  public static CommunityForumFragmentBinding bind(@NonNull View view) {
    // Wraps an already-inflated community_forum_fragment tree instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityForumFragmentBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    // The superclass lookup is keyed by the layout id, and its result is cast to this class.
    return (CommunityForumFragmentBinding)bind(component, view, com.evvenix.sweatwithkayla.R.layout.community_forum_fragment);
  }
}
