/*
 * Gives typed access to the edit_metric_bottom_sheet views: two text views, two TextField inputs
 * and a plain View. The static inflate overloads build the tree and the binding together, while
 * bind wraps a tree that already exists. Each version without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and calls the deprecated version that takes one.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.components.TextField;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Binding of R.layout.edit_metric_bottom_sheet. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class EditMetricBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView currentValue;

  @NonNull
  public final SweatTextView today;

  @NonNull
  public final TextField unitDropdown;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View unitDropdownClickHandler;

  @NonNull
  public final TextField value;

  /**
   * unitDropdown and value are both TextField, and currentValue and today are both SweatTextView,
   * so argument order alone decides which view lands in which field.
   */
  protected EditMetricBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView currentValue, SweatTextView today, TextField unitDropdown,
      View unitDropdownClickHandler, TextField value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentValue = currentValue;
    this.today = today;
    this.unitDropdown = unitDropdown;
    this.unitDropdownClickHandler = unitDropdownClickHandler;
    this.value = value;
  }

  @NonNull
  public static EditMetricBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditMetricBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here selects what gets inflated. root is used for layout params and, if
    // attachToRoot is true, as the new parent.
    return ViewDataBinding.<EditMetricBottomSheetBinding>inflateInternal(inflater, R.layout.edit_metric_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static EditMetricBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditMetricBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, since no parent is passed.
    return ViewDataBinding.<EditMetricBottomSheetBinding>inflateInternal(inflater, R.layout.edit_metric_bottom_sheet, null, false, component);
  }

  public static EditMetricBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditMetricBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base helper's ViewDataBinding result to this type.
    return (EditMetricBottomSheetBinding)bind(component, view, R.layout.edit_metric_bottom_sheet);
  }
}
