/*
 * Holds the recipe dashboard's loading progress bar, collections list and search tag as fields,
 * and provides static factories that inflate R.layout.fragment_recipe_dashboard or attach a
 * binding to a view already built from it. Overloads lacking a component supply DataBindingUtil's
 * default one and call their deprecated counterparts. Those do the work through
 * ViewDataBinding.inflateInternal and bind.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.Tag;

/**
 * Binding of R.layout.fragment_recipe_dashboard. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class FragmentRecipeDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout recipeCollectionsList;

  @NonNull
  public final Tag searchButton;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the views are assigned as given,
   * without null checks.
   */
  protected FragmentRecipeDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loading, LinearLayout recipeCollectionsList,
      Tag searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.recipeCollectionsList = recipeCollectionsList;
    this.searchButton = searchButton;
  }

  @NonNull
  public static FragmentRecipeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecipeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecipeDashboardBinding>inflateInternal(inflater, R.layout.fragment_recipe_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecipeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent and attach are fixed to null and false, so the result has no parent.
    return ViewDataBinding.<FragmentRecipeDashboardBinding>inflateInternal(inflater, R.layout.fragment_recipe_dashboard, null, false, component);
  }

  public static FragmentRecipeDashboardBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one; the view must come from this layout, since
    // the layout id below is what bind is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipeDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRecipeDashboardBinding)bind(component, view, R.layout.fragment_recipe_dashboard);
  }
}
