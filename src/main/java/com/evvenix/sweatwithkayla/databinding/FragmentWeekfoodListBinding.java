/*
 * Typed access to the weekly food list layout: its header calendar, food list and loading gauge
 * are exposed as final fields. The inflate overloads create the views from the layout resource,
 * and the bind overloads attach to a tree that already exists. Each overload that takes no
 * component passes DataBindingUtil's default component on to the overload that does, and that
 * overload makes the one call into ViewDataBinding with this layout's id.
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
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.CalendarView;
import com.evvenix.sweatwithkayla.ui.widget.FoodFragmentList;

/**
 * Binding of R.layout.fragment_weekfood_list. Each field is a view of that layout that has an id,
 * set once when the binding is built.
 */
public abstract class FragmentWeekfoodListBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView foodHeaderCalendar;

  @NonNull
  public final FoodFragmentList foodList;

  @NonNull
  public final DropLoadingGauge loadingGauge;

  /**
   * The three views are assigned once and never replaced, so holders of this binding can cache
   * them. _localFieldCount is passed up so the base class can size its listener table.
   */
  protected FragmentWeekfoodListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView foodHeaderCalendar, FoodFragmentList foodList, DropLoadingGauge loadingGauge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodHeaderCalendar = foodHeaderCalendar;
    this.foodList = foodList;
    this.loadingGauge = loadingGauge;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new view is added to
   * root or root only lends its layout parameters.
   */
  @NonNull
  public static FragmentWeekfoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument travels unchanged into inflateInternal together with
   * R.layout.fragment_weekfood_list.
   */
  @NonNull
  @Deprecated
  public static FragmentWeekfoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWeekfoodListBinding>inflateInternal(inflater, R.layout.fragment_weekfood_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The root view comes back detached, and any layout_ attributes on it
   * have no parent to resolve against.
   */
  @NonNull
  public static FragmentWeekfoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeekfoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false here are fixed: no parent, no attaching.
    return ViewDataBinding.<FragmentWeekfoodListBinding>inflateInternal(inflater, R.layout.fragment_weekfood_list, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout, with the default component.
   */
  public static FragmentWeekfoodListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeekfoodListBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the base bind returns the general ViewDataBinding type.
    return (FragmentWeekfoodListBinding)bind(component, view, R.layout.fragment_weekfood_list);
  }
}
