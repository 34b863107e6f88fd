/*
 * Exposes the fragment_activity_achievements views: a RecyclerView list, a ProgressBar and the
 * binding of an included retry layout. The static inflate overloads inflate the layout and bind it
 * in one step, and bind wraps a tree that was already inflated. The component-free forms supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding with this layout's id.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.fragment_activity_achievements. Each field is a view of that layout that has
 * an id, or the binding of an included layout, set once when the binding is built.
 */
public abstract class FragmentActivityAchievementsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView achievementsList;

  @NonNull
  public final ProgressBar loading;

  /**
   * This is a nested binding rather than a view. The included layout's own views are reached
   * through its fields, and its root through getRoot().
   */
  @NonNull
  public final GeneralRetryLayoutBinding retryLayout;

  /**
   * retryLayout arrives as an already built binding, so the included layout is bound before this
   * object exists.
   */
  protected FragmentActivityAchievementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView achievementsList, ProgressBar loading,
      GeneralRetryLayoutBinding retryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementsList = achievementsList;
    this.loading = loading;
    this.retryLayout = retryLayout;
  }

  @NonNull
  public static FragmentActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fragment's tree is inflated against root. It is added to root here only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentActivityAchievementsBinding>inflateInternal(inflater, R.layout.fragment_activity_achievements, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree for the caller to place.
    return ViewDataBinding.<FragmentActivityAchievementsBinding>inflateInternal(inflater, R.layout.fragment_activity_achievements, null, false, component);
  }

  public static FragmentActivityAchievementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivityAchievementsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentActivityAchievementsBinding)bind(component, view, R.layout.fragment_activity_achievements);
  }
}
