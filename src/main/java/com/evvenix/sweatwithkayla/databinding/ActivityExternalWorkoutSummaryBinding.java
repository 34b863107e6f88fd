/*
 * Typed view holder for the external-workout summary screen. It keeps final references to the
 * screen's views and one bindable PlannerExternalEvent. Its static inflate and bind methods create
 * an instance for the activity_external_workout_summary layout. The abstract setExternalEvent is
 * where a subclass stores the event and schedules a view refresh, while getExternalEvent just
 * returns the stored field.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ActivityExternalWorkoutSummaryBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View durationBottomDivider;

  @NonNull
  public final LinearLayout durationContainer;

  @NonNull
  public final SweatTextView durationLabel;

  @NonNull
  public final SweatTextView durationText;

  @NonNull
  public final View durationTopDivider;

  @NonNull
  public final DropLoadingGauge loadingGauge;

  @NonNull
  public final SweatTextView notesLabel;

  @NonNull
  public final SweatTextView notesText;

  @NonNull
  public final AppCompatImageView trophyImage;

  @NonNull
  public final SweatTextView workoutName;

  @NonNull
  public final SweatTextView youCompletedLabel;

  /**
   * Set only through setExternalEvent; it stays null until then, and getExternalEvent returns null
   * in that state.
   */
  @Bindable
  protected PlannerExternalEvent mExternalEvent;

  /**
   * Receives the views already located in the inflated hierarchy. The parameter order must match
   * the order the subclass passes them: many share the SweatTextView type, so a swap would compile
   * yet wire the wrong view.
   */
  protected ActivityExternalWorkoutSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout content, View durationBottomDivider,
      LinearLayout durationContainer, SweatTextView durationLabel, SweatTextView durationText,
      View durationTopDivider, DropLoadingGauge loadingGauge, SweatTextView notesLabel,
      SweatTextView notesText, AppCompatImageView trophyImage, SweatTextView workoutName,
      SweatTextView youCompletedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.durationBottomDivider = durationBottomDivider;
    this.durationContainer = durationContainer;
    this.durationLabel = durationLabel;
    this.durationText = durationText;
    this.durationTopDivider = durationTopDivider;
    this.loadingGauge = loadingGauge;
    this.notesLabel = notesLabel;
    this.notesText = notesText;
    this.trophyImage = trophyImage;
    this.workoutName = workoutName;
    this.youCompletedLabel = youCompletedLabel;
  }

  public abstract void setExternalEvent(@Nullable PlannerExternalEvent externalEvent);

  @Nullable
  public PlannerExternalEvent getExternalEvent() {
    return mExternalEvent;
  }

  /**
   * When attachToRoot is true the inflated hierarchy is added to root; either way a non-null root
   * supplies the layout parameters for the top view.
   */
  @NonNull
  public static ActivityExternalWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit binding component; the shorter overloads pass DataBindingUtil's
   * default component here.
   */
  @Deprecated
  @NonNull
  public static ActivityExternalWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExternalWorkoutSummaryBinding>inflateInternal(inflater, R.layout.activity_external_workout_summary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityExternalWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExternalWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExternalWorkoutSummaryBinding>inflateInternal(inflater, R.layout.activity_external_workout_summary, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_external_workout_summary rather than
   * inflating a new one.
   */
  @NonNull
  public static ActivityExternalWorkoutSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExternalWorkoutSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityExternalWorkoutSummaryBinding)bind(component, view, R.layout.activity_external_workout_summary);
  }
}
