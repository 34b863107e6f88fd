/*
 * Holds the content RecyclerView and the loading ProgressBar of the subchapter detail layout, and
 * gives static ways to obtain a binding for R.layout.layout_subchapter_detail. Inflate overloads
 * create a new tree, and bind overloads wrap one that already exists. Every overload without a
 * component supplies DataBindingUtil's default component and delegates to the overload that calls
 * the ViewDataBinding runtime with this layout id.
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
 * Binding of R.layout.layout_subchapter_detail. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class LayoutSubchapterDetailBinding extends ViewDataBinding {
  /**
   * contentList has no adapter or layout manager assigned here; the owner of the binding sets
   * them.
   */
  @NonNull
  public final RecyclerView contentList;

  /**
   * The binding does not switch loadingIcon's visibility; callers show and hide it themselves.
   */
  @NonNull
  public final ProgressBar loadingIcon;

  /**
   * Subclasses supply contentList and then loadingIcon, taken from the inflated tree in that
   * order.
   */
  protected LayoutSubchapterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentList, ProgressBar loadingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
    this.loadingIcon = loadingIcon;
  }

  /**
   * The default component is null when none was registered; attachToRoot true adds the tree to
   * root.
   */
  @NonNull
  public static LayoutSubchapterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubchapterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSubchapterDetailBinding>inflateInternal(inflater, R.layout.layout_subchapter_detail, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so parent layout params are not applied until the caller adds the
   * root view.
   */
  @NonNull
  public static LayoutSubchapterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubchapterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSubchapterDetailBinding>inflateInternal(inflater, R.layout.layout_subchapter_detail, null, false, component);
  }

  /**
   * Works only on the root of a layout_subchapter_detail tree, because the layout id decides which
   * binding is created before the cast.
   */
  public static LayoutSubchapterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubchapterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSubchapterDetailBinding)bind(component, view, R.layout.layout_subchapter_detail);
  }
}
