/*
 * Declares the typed view fields and bindable variables for the workout-style item layout: a card,
 * a style label, a Subcategory and a style click listener whose setters a subclass implements.
 * Inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. Those call inflateInternal with R.layout.on_demand_workout_style_item,
 * and bind builds the binding for an already inflated view of that layout.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts;
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class OnDemandWorkoutStyleItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final SweatTextView styleLabel;

  @Bindable
  protected Subcategory mWorkoutStyle;

  /**
   * Holds the listener that card clicks are forwarded to, together with the current mWorkoutStyle.
   */
  @Bindable
  protected OnDemandWorkouts.WorkoutStylesClickListener mOnClickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks for change callbacks.
   */
  protected OnDemandWorkoutStyleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, SweatTextView styleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.styleLabel = styleLabel;
  }

  public abstract void setWorkoutStyle(@Nullable Subcategory workoutStyle);

  @Nullable
  public Subcategory getWorkoutStyle() {
    return mWorkoutStyle;
  }

  public abstract void setOnClickListener(@Nullable OnDemandWorkouts.WorkoutStylesClickListener onClickListener);

  @Nullable
  public OnDemandWorkouts.WorkoutStylesClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static OnDemandWorkoutStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root, following
    // the usual LayoutInflater behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnDemandWorkoutStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnDemandWorkoutStyleItemBinding>inflateInternal(inflater, R.layout.on_demand_workout_style_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnDemandWorkoutStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnDemandWorkoutStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent layout parameters are applied
    // to the root view.
    return ViewDataBinding.<OnDemandWorkoutStyleItemBinding>inflateInternal(inflater, R.layout.on_demand_workout_style_item, null, false, component);
  }

  public static OnDemandWorkoutStyleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnDemandWorkoutStyleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding class to build for the view, and the
    // result is cast to this type.
    return (OnDemandWorkoutStyleItemBinding)bind(component, view, R.layout.on_demand_workout_style_item);
  }
}
