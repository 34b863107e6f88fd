/*
 * Declares the typed handle for the long form active workout layout; it exposes no child views,
 * only the root held by the base class. Instances come from an inflate overload or from bind on a
 * view that was inflated from this layout. The overloads without a component supply
 * DataBindingUtil's default component and defer to the deprecated ones, which pass the layout id
 * to the base class.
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
 * Binding of R.layout.activity_long_form_active_workout. It exposes no view beyond its root.
 */
public abstract class ActivityLongFormActiveWorkoutBinding extends ViewDataBinding {
  protected ActivityLongFormActiveWorkoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The base class keeps the root and reserves the given number of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityLongFormActiveWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLongFormActiveWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityLongFormActiveWorkoutBinding>inflateInternal(inflater, R.layout.activity_long_form_active_workout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLongFormActiveWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLongFormActiveWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached.
    return ViewDataBinding.<ActivityLongFormActiveWorkoutBinding>inflateInternal(inflater, R.layout.activity_long_form_active_workout, null, false, component);
  }

  public static ActivityLongFormActiveWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLongFormActiveWorkoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be inflated from activity_long_form_active_workout for the cast to this type
    // to hold.
    return (ActivityLongFormActiveWorkoutBinding)bind(component, view, R.layout.activity_long_form_active_workout);
  }
}
