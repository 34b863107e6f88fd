/*
 * Wraps the subchapter layout and exposes its status text and its RecyclerView of subchapters as
 * final fields. Static inflate methods create the view tree from R.layout.layout_subchapter, and
 * bind methods attach to a tree that already exists. Overloads without a component add
 * DataBindingUtil's default component before calling the variant that reaches ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.layout_subchapter. Each field is a view of that layout that has an id, set
 * once when the binding is built.
 */
public abstract class LayoutSubchapterBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView status;

  /**
   * The RecyclerView comes with no adapter or layout manager set here; callers must supply both
   * before it shows items.
   */
  @NonNull
  public final RecyclerView subchapterList;

  /**
   * Subclasses pass status first, then subchapterList, both already found in the inflated tree.
   */
  protected LayoutSubchapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView status, RecyclerView subchapterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.status = status;
    this.subchapterList = subchapterList;
  }

  /**
   * The component is DataBindingUtil's default, possibly null; attachToRoot true adds the new tree
   * to root.
   */
  @NonNull
  public static LayoutSubchapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubchapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSubchapterBinding>inflateInternal(inflater, R.layout.layout_subchapter, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, leaving the caller to insert the root view.
   */
  @NonNull
  public static LayoutSubchapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSubchapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSubchapterBinding>inflateInternal(inflater, R.layout.layout_subchapter, null, false, component);
  }

  /**
   * The view must be a layout_subchapter root, since the runtime builds the binding from that
   * layout id before the cast.
   */
  public static LayoutSubchapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubchapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSubchapterBinding)bind(component, view, R.layout.layout_subchapter);
  }
}
