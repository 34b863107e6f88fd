/*
 * Declares the typed view handle for the log past workout layout: a notes text field and the
 * nested binding of the included gradient button layout. A subclass constructor fills both fields
 * from views the base class has already found. Callers get an instance by inflating the layout
 * through an inflate overload, or by calling bind on a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which hand the layout id to the base class.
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

/**
 * Binding of R.layout.activity_log_past_workout. Each field is a view of that layout that has an
 * id, or the binding of an included layout, set once when the binding is built.
 */
public abstract class ActivityLogPastWorkoutBinding extends ViewDataBinding {
  /**
   * The included button layout is held as its own binding object, not as a plain view, so its
   * views are reached through it.
   */
  @NonNull
  public final LayoutGradientButtonBinding layoutGradientButton;

  @NonNull
  public final TextField notesInputText;

  protected ActivityLogPastWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutGradientButtonBinding layoutGradientButton, TextField notesInputText) {
    // The base constructor runs first and reserves the given number of observed local fields
    // before the final fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGradientButton = layoutGradientButton;
    this.notesInputText = notesInputText;
  }

  @NonNull
  public static ActivityLogPastWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogPastWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new root view is not added
    // to it.
    return ViewDataBinding.<ActivityLogPastWorkoutBinding>inflateInternal(inflater, R.layout.activity_log_past_workout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogPastWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogPastWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityLogPastWorkoutBinding>inflateInternal(inflater, R.layout.activity_log_past_workout, null, false, component);
  }

  public static ActivityLogPastWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogPastWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_log_past_workout; the base class builds the binding for
    // that layout id and the result is cast to this type.
    return (ActivityLogPastWorkoutBinding)bind(component, view, R.layout.activity_log_past_workout);
  }
}
