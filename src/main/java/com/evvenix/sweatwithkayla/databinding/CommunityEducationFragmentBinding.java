/*
 * Exposes the chapter list, swipe-to-refresh container, empty-result view and search bar of the
 * community_education_fragment layout as final fields, plus static factories to obtain them. The
 * two-argument and three-argument inflate, and the one-argument bind, each add the default
 * component from DataBindingUtil and forward to a deprecated overload. Those overloads alone pass
 * R.layout.community_education_fragment to ViewDataBinding, either to inflate the layout or to
 * bind a view that already exists. The fields are set once in the protected constructor, which a
 * concrete subclass calls with the views it has located.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.community.CommunitySearchBar;

@SuppressWarnings("unused")
public abstract class CommunityEducationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chapterList;

  @NonNull
  public final SwipeRefreshLayout listSwipeRefresh;

  @NonNull
  public final LinearLayout noResultView;

  @NonNull
  public final CommunitySearchBar searchBar;

  /**
   * The view parameters arrive in alphabetical order of field name, not in layout order, so a
   * subclass calling this must match that order exactly.
   */
  protected CommunityEducationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView chapterList, SwipeRefreshLayout listSwipeRefresh,
      LinearLayout noResultView, CommunitySearchBar searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterList = chapterList;
    this.listSwipeRefresh = listSwipeRefresh;
    this.noResultView = noResultView;
    this.searchBar = searchBar;
  }

  /**
   * Passing attachToRoot false with a non-null root sizes the views from root's layout parameters
   * without adding them, the usual choice for fragment content views.
   */
  @NonNull
  public static CommunityEducationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityEducationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityEducationFragmentBinding>inflateInternal(inflater, R.layout.community_education_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityEducationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityEducationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityEducationFragmentBinding>inflateInternal(inflater, R.layout.community_education_fragment, null, false, component);
  }

  public static CommunityEducationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns whatever ViewDataBinding.bind yields for this layout id, cast to this type, so a view
   * from a different layout would fail the cast.
   */
  @Deprecated
  public static CommunityEducationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityEducationFragmentBinding)bind(component, view, R.layout.community_education_fragment);
  }
}
