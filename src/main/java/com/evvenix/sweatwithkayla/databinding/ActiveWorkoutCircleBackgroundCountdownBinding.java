/*
 * Gives typed access to the views of the countdown layout: a circle background, a trainer image, a
 * countdown text, a text container and a workout info text. Callers either inflate the layout
 * through one of the inflate overloads, which all end in inflateInternal with the same layout id,
 * or wrap a view that is already inflated with bind. The overloads without a component argument
 * use the default component from DataBindingUtil. The constructor only stores the six views it is
 * handed and passes the rest to ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.activeworkout.CircleBackground;

/**
 * Binding of R.layout.active_workout_circle_background_countdown. Each field is a view of that
 * layout that has an id, set once when the binding is built.
 */
public abstract class ActiveWorkoutCircleBackgroundCountdownBinding extends ViewDataBinding {
  @NonNull
  public final CircleBackground circleBackground;

  @NonNull
  public final SweatTextView countdown;

  @NonNull
  public final FrameLayout countdownContainer;

  @NonNull
  public final LinearLayout countdownTextLayout;

  @NonNull
  public final AppCompatImageView trainerImage;

  @NonNull
  public final SweatTextView workoutInfo;

  /**
   * _localFieldCount is the number of observable fields the concrete binding watches; the view
   * arguments must arrive in the same order as the fields they fill.
   */
  protected ActiveWorkoutCircleBackgroundCountdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleBackground circleBackground, SweatTextView countdown,
      FrameLayout countdownContainer, LinearLayout countdownTextLayout,
      AppCompatImageView trainerImage, SweatTextView workoutInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleBackground = circleBackground;
    this.countdown = countdown;
    this.countdownContainer = countdownContainer;
    this.countdownTextLayout = countdownTextLayout;
    this.trainerImage = trainerImage;
    this.workoutInfo = workoutInfo;
  }

  @NonNull
  public static ActiveWorkoutCircleBackgroundCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveWorkoutCircleBackgroundCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActiveWorkoutCircleBackgroundCountdownBinding>inflateInternal(inflater, R.layout.active_workout_circle_background_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveWorkoutCircleBackgroundCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveWorkoutCircleBackgroundCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the tree is inflated detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActiveWorkoutCircleBackgroundCountdownBinding>inflateInternal(inflater, R.layout.active_workout_circle_background_countdown, null, false, component);
  }

  public static ActiveWorkoutCircleBackgroundCountdownBinding bind(@NonNull View view) {
    // Same lookup as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveWorkoutCircleBackgroundCountdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the lookup uses this layout id and the
    // result is cast to this binding type.
    return (ActiveWorkoutCircleBackgroundCountdownBinding)bind(component, view, R.layout.active_workout_circle_background_countdown);
  }
}
