/*
 * Exposes loadingGauge, the one view of the paginating list loading item layout, which is a
 * ProgressBar. The inflate overloads create the tree and its binding, and bind wraps a tree that
 * already exists. Overloads without a component use DataBindingUtil's default component and defer
 * to the ones that take one.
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

import com.evvenix.sweatwithkayla.R;

/**
 * Binding of R.layout.paginating_list_loading_item. Each field is a view of that layout that has an
 * id, set once when the binding is built.
 */
public abstract class PaginatingListLoadingItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingGauge;

  /**
   * The subclass passes the ProgressBar found in the tree along with the root and its observable
   * field count.
   */
  protected PaginatingListLoadingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingGauge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingGauge = loadingGauge;
  }

  @NonNull
  public static PaginatingListLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new view is added to root only when attachToRoot is true; otherwise root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaginatingListLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always built on the loading item layout.
    return ViewDataBinding.<PaginatingListLoadingItemBinding>inflateInternal(inflater, R.layout.paginating_list_loading_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaginatingListLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaginatingListLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the view detached until the caller adds it to a parent.
    return ViewDataBinding.<PaginatingListLoadingItemBinding>inflateInternal(inflater, R.layout.paginating_list_loading_item, null, false, component);
  }

  /**
   * view must be the root of an inflated loading item layout.
   */
  public static PaginatingListLoadingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaginatingListLoadingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PaginatingListLoadingItemBinding)bind(component, view, R.layout.paginating_list_loading_item);
  }
}
