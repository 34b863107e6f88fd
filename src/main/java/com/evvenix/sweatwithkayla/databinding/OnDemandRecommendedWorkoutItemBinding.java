/*
 * Declares the views of a recommended on-demand workout card (background and workout images, two
 * completion indicators, name and detail texts inside a card) together with two bindable
 * variables, a click listener and a workout summary. The getters return the stored fields. The
 * setters are abstract, so a concrete binding must both store the value and trigger any view
 * update. Inflate and bind factories create the binding from the layout, forwarding
 * DataBindingUtil's default component when none is given.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.items.OnDemandWorkouts;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class OnDemandRecommendedWorkoutItemBinding extends ViewDataBinding {
  /**
   * Marked bindable so change notifications for this property can be observed; protected so a
   * subclass setter can write it.
   */
  @Bindable
  protected OnDemandWorkouts.RecommendedWorkoutsClickListener mOnClickListener;

  /**
   * Stays null until a subclass setter assigns it; getWorkoutSummary returns null until then.
   */
  @Bindable
  protected WorkoutSummary mWorkoutSummary;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final AppCompatImageView completedIndicator;

  @NonNull
  public final AppCompatImageView completedPlatformIndicator;

  @NonNull
  public final SweatTextView workoutDetails;

  @NonNull
  public final AppCompatImageView workoutImage;

  @NonNull
  public final SweatTextView workoutName;

  /**
   * The seven views are final and assigned once; a subclass passes them already looked up from the
   * layout.
   */
  protected OnDemandRecommendedWorkoutItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backgroundImage, CardView cardview,
      AppCompatImageView completedIndicator, AppCompatImageView completedPlatformIndicator,
      SweatTextView workoutDetails, AppCompatImageView workoutImage, SweatTextView workoutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.cardview = cardview;
    this.completedIndicator = completedIndicator;
    this.completedPlatformIndicator = completedPlatformIndicator;
    this.workoutDetails = workoutDetails;
    this.workoutImage = workoutImage;
    this.workoutName = workoutName;
  }

  /**
   * The base class stores nothing here; unless an implementation assigns mOnClickListener,
   * getOnClickListener keeps returning the previous value.
   */
  public abstract void setOnClickListener(
      @Nullable OnDemandWorkouts.RecommendedWorkoutsClickListener onClickListener);

  /**
   * Returns the field as last written by a setter, or null before any set.
   */
  @Nullable
  public OnDemandWorkouts.RecommendedWorkoutsClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * As with the listener, an implementation must assign mWorkoutSummary for getWorkoutSummary to
   * see the new value.
   */
  public abstract void setWorkoutSummary(@Nullable WorkoutSummary workoutSummary);

  @Nullable
  public WorkoutSummary getWorkoutSummary() {
    return mWorkoutSummary;
  }

  @NonNull
  public static OnDemandRecommendedWorkoutItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the card is added to root or only takes root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnDemandRecommendedWorkoutItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<OnDemandRecommendedWorkoutItemBinding>inflateInternal(inflater, R.layout.on_demand_recommended_workout_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnDemandRecommendedWorkoutItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnDemandRecommendedWorkoutItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the card comes back unattached.
    return ViewDataBinding.<OnDemandRecommendedWorkoutItemBinding>inflateInternal(inflater, R.layout.on_demand_recommended_workout_item, null, false, component);
  }

  @NonNull
  public static OnDemandRecommendedWorkoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnDemandRecommendedWorkoutItemBinding bind(@NonNull View view, Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view; the result is cast
    // to this type.
    return (OnDemandRecommendedWorkoutItemBinding)bind(component, view, R.layout.on_demand_recommended_workout_item);
  }
}
