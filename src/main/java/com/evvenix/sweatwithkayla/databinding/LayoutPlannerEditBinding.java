/*
 * Holds the date text, edit label, edit icon and their containing row for the planner edit layout,
 * and offers inflate and bind factories for it. Overloads without a component forward
 * DataBindingUtil's default component to the deprecated ones, which inflate or bind through
 * ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class LayoutPlannerEditBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView eventDate;

  @NonNull
  public final LinearLayout eventDetailContainer;

  @NonNull
  public final SweatTextView eventEdit;

  @NonNull
  public final AppCompatImageView eventEditIcon;

  /**
   * All four views are final and assigned once; the subclass supplies them already looked up, with
   * the container being the layout's root.
   */
  protected LayoutPlannerEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView eventDate, LinearLayout eventDetailContainer, SweatTextView eventEdit,
      AppCompatImageView eventEditIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDate = eventDate;
    this.eventDetailContainer = eventDetailContainer;
    this.eventEdit = eventEdit;
    this.eventEditIcon = eventEditIcon;
  }

  @NonNull
  public static LayoutPlannerEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlannerEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutPlannerEditBinding>inflateInternal(inflater, R.layout.layout_planner_edit, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlannerEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlannerEditBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the root view comes back unattached.
    return ViewDataBinding.<LayoutPlannerEditBinding>inflateInternal(inflater, R.layout.layout_planner_edit, null, false, component);
  }

  @NonNull
  public static LayoutPlannerEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlannerEditBinding bind(@NonNull View view, Object component) {
    // The layout id tells ViewDataBinding which binding to create, and the result is cast to this
    // type.
    return (LayoutPlannerEditBinding)bind(component, view, R.layout.layout_planner_edit);
  }
}
