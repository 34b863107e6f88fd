/*
 * Binding base for one workout-result row in the filter_workouts_results_workout_item layout. It
 * exposes six views as final fields and holds two bindable variables, a WorkoutSummary and a click
 * listener. Callers set these through abstract setters, and a concrete subclass is expected to
 * apply them to the views. Getters return the stored fields directly, so they reflect only what a
 * subclass setter has assigned, and stay null until then. Static factories inflate or bind the
 * layout. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to deprecated overloads that pass the layout id to ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsResultFragment;
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

@SuppressWarnings("unused")
public abstract class FilterWorkoutsResultsWorkoutItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final SweatTextView description;

  @NonNull
  public final SweatTextView title;

  @NonNull
  public final SweatTextView trainerProgram;

  @Bindable
  protected FilterWorkoutsResultFragment.WorkoutSummaryOnClickListener mOnClickListener;

  /**
   * Row data shown by this item; it stays null until setWorkoutSummary is called.
   */
  @Bindable
  protected WorkoutSummary mWorkoutSummary;

  /**
   * The six views are stored in the order given; the two variables are not constructor parameters
   * and start as null.
   */
  protected FilterWorkoutsResultsWorkoutItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView arrow, CardView cardview, RelativeLayout contents,
      SweatTextView description, SweatTextView title, SweatTextView trainerProgram) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.cardview = cardview;
    this.contents = contents;
    this.description = description;
    this.title = title;
    this.trainerProgram = trainerProgram;
  }

  /**
   * Abstract, so storing the listener and scheduling any rebind is left to the subclass.
   */
  public abstract void setOnClickListener(
      @Nullable FilterWorkoutsResultFragment.WorkoutSummaryOnClickListener onClickListener);

  /**
   * Returns the stored field without any rebinding, so it can be null before the first set call.
   */
  @Nullable
  public WorkoutSummary getWorkoutSummary() {
    return mWorkoutSummary;
  }

  /**
   * A null summary is allowed, and how the views react to it is up to the subclass.
   */
  public abstract void setWorkoutSummary(@Nullable WorkoutSummary workoutSummary);

  /**
   * Returns the last listener stored by a subclass setter, or null if none has been stored.
   */
  @Nullable
  public FilterWorkoutsResultFragment.WorkoutSummaryOnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * root provides layout parameters, and the row is attached to it only when attachToRoot is true,
   * as for any LayoutInflater call.
   */
  @NonNull
  public static FilterWorkoutsResultsWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterWorkoutsResultsWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterWorkoutsResultsWorkoutItemBinding>inflateInternal(inflater, R.layout.filter_workouts_results_workout_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the row detached.
   */
  @NonNull
  public static FilterWorkoutsResultsWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterWorkoutsResultsWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterWorkoutsResultsWorkoutItemBinding>inflateInternal(inflater, R.layout.filter_workouts_results_workout_item, null, false, component);
  }

  /**
   * The view must be the root of a filter_workouts_results_workout_item tree for the cast in the
   * two-argument bind to succeed.
   */
  public static FilterWorkoutsResultsWorkoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterWorkoutsResultsWorkoutItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FilterWorkoutsResultsWorkoutItemBinding)bind(component, view, R.layout.filter_workouts_results_workout_item);
  }
}
