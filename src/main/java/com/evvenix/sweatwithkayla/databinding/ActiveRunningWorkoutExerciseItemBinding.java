/*
 * Declares the data binding of the active_running_workout_exercise_item layout. It holds the views
 * of that layout that have ids, plus the binding of the included weight logging row, each in a
 * final field set once by the constructor. The layout declares no variables. The inflate overloads
 * end in inflateInternal with this layout and use the DataBindingUtil default component when none
 * is given. bind wraps a view that is already inflated.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RingTimerView;
import com.evvenix.sweatwithkayla.workout.widget.AutoResizeWorkoutTitle;
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView;

/**
 * Binding of R.layout.active_running_workout_exercise_item. Each field is a view of that layout
 * that has an id, or the binding of an included layout, set once when the binding is built.
 */
public abstract class ActiveRunningWorkoutExerciseItemBinding extends ViewDataBinding {
  @NonNull
  public final RingTimerView cardioTimer;

  @NonNull
  public final SweatTextView detail;

  @NonNull
  public final AutoResizeWorkoutTitle title;

  @NonNull
  public final WorkoutVideoView video;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final View videoLeftScrim;

  @NonNull
  public final View videoRightScrim;

  /**
   * The included row has its own binding, which the subclass keeps in step with this one.
   */
  @NonNull
  public final IntraWorkoutWeightLoggingRowBinding weightLoggingContainer;

  protected ActiveRunningWorkoutExerciseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RingTimerView cardioTimer, SweatTextView detail,
      AutoResizeWorkoutTitle title, WorkoutVideoView video, FrameLayout videoContainer,
      View videoLeftScrim, View videoRightScrim,
      IntraWorkoutWeightLoggingRowBinding weightLoggingContainer) {
    // _localFieldCount tells the base class how many observable fields to track, and the subclass
    // passes 1 for the included row.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardioTimer = cardioTimer;
    this.detail = detail;
    this.title = title;
    this.video = video;
    this.videoContainer = videoContainer;
    this.videoLeftScrim = videoLeftScrim;
    this.videoRightScrim = videoRightScrim;
    this.weightLoggingContainer = weightLoggingContainer;
  }

  @NonNull
  public static ActiveRunningWorkoutExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps the four-argument overload as the one place that
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveRunningWorkoutExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveRunningWorkoutExerciseItemBinding>inflateInternal(inflater, R.layout.active_running_workout_exercise_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveRunningWorkoutExerciseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveRunningWorkoutExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActiveRunningWorkoutExerciseItemBinding>inflateInternal(inflater, R.layout.active_running_workout_exercise_item, null, false, component);
  }

  public static ActiveRunningWorkoutExerciseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveRunningWorkoutExerciseItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for an inflated view of this layout and casts it.
    return (ActiveRunningWorkoutExerciseItemBinding)bind(component, view, R.layout.active_running_workout_exercise_item);
  }
}
