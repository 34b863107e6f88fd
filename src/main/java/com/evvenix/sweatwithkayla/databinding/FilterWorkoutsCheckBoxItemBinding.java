/*
 * Wraps the filter_workouts_check_box_item layout, whose only referenced view is a SelectionGroup
 * exposed as radioGroup. Static inflate and bind factories create the wrapper. The ones without a
 * component add DataBindingUtil.getDefaultComponent() and defer to deprecated overloads that pass
 * R.layout.filter_workouts_check_box_item to ViewDataBinding. The protected constructor stores
 * radioGroup once, and FilterWorkoutsCheckBoxItemBindingImpl supplies it.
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
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup;

@SuppressWarnings("unused")
public abstract class FilterWorkoutsCheckBoxItemBinding extends ViewDataBinding {
  @NonNull
  public final SelectionGroup radioGroup;

  /**
   * Stores the single SelectionGroup after handing component, root and local field count to
   * ViewDataBinding unchanged.
   */
  protected FilterWorkoutsCheckBoxItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SelectionGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
  }

  /**
   * root supplies layout parameters, and the inflated group is added to it only when attachToRoot
   * is true.
   */
  @NonNull
  public static FilterWorkoutsCheckBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterWorkoutsCheckBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterWorkoutsCheckBoxItemBinding>inflateInternal(inflater, R.layout.filter_workouts_check_box_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, through the forwarding overload.
   */
  @NonNull
  public static FilterWorkoutsCheckBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterWorkoutsCheckBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterWorkoutsCheckBoxItemBinding>inflateInternal(inflater, R.layout.filter_workouts_check_box_item, null, false, component);
  }

  /**
   * The view must come from filter_workouts_check_box_item, since the result of the two-argument
   * bind is cast to this type.
   */
  public static FilterWorkoutsCheckBoxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterWorkoutsCheckBoxItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FilterWorkoutsCheckBoxItemBinding)bind(component, view, R.layout.filter_workouts_check_box_item);
  }
}
