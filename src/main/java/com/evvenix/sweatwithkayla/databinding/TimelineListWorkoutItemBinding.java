/*
 * Creates or attaches the binding for the timeline_list_workout_item layout. The inflate overloads
 * build the view tree through ViewDataBinding.inflateInternal, and those without a component pass
 * DataBindingUtil's default one. bind wraps a view already inflated from this layout.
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

/**
 * Binding of R.layout.timeline_list_workout_item. It exposes no view beyond its root.
 */
public abstract class TimelineListWorkoutItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * TimelineListWorkoutItemBindingImpl passes 0.
   */
  protected TimelineListWorkoutItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TimelineListWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineListWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimelineListWorkoutItemBinding>inflateInternal(inflater, R.layout.timeline_list_workout_item, root, attachToRoot, component);
  }

  @NonNull
  public static TimelineListWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineListWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimelineListWorkoutItemBinding>inflateInternal(inflater, R.layout.timeline_list_workout_item, null, false, component);
  }

  public static TimelineListWorkoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineListWorkoutItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from timeline_list_workout_item. The layout id tells
    // the lookup which binding to build.
    return (TimelineListWorkoutItemBinding)bind(component, view, R.layout.timeline_list_workout_item);
  }
}
