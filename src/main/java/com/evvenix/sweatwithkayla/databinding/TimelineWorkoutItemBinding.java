/*
 * Declares the typed views and two bindable variables, timelineWorkout and itemEnabled, for the
 * timeline_workout_item layout. It also gives static ways to inflate that layout or wrap a view
 * already inflated from it. The views include a swipe container with edit and delete buttons,
 * content views and a completion indicator. The constructor stores the views handed in by a
 * subclass, and the getters return the stored variables unchanged. The setters are abstract, so
 * how a value affects the views depends on the subclass. Component-less overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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

import com.daimajia.swipe.SwipeLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.planner.model.TimelineWorkout;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.ProgressIndicator;
import com.evvenix.sweatwithkayla.ui.components.Tag;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class TimelineWorkoutItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressIndicator completedIndicator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final SweatTextView deleteText;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final SweatTextView editText;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final Tag scheduledTag;

  /**
   * The SwipeLayout that holds the row; contentLayout, editButton and deleteButton are separate
   * fields and are not reached through it here.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final Headline workoutInfoHeadline;

  @Bindable
  protected TimelineWorkout mTimelineWorkout;

  /**
   * A Boolean object, so it may be null as well as true or false.
   */
  @Bindable
  protected Boolean mItemEnabled;

  /**
   * Stores the views passed by a subclass after the base class takes the root and the local field
   * count.
   */
  protected TimelineWorkoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressIndicator completedIndicator, ConstraintLayout contentLayout,
      LinearLayout deleteButton, AppCompatImageView deleteIcon, SweatTextView deleteText,
      LinearLayout editButton, AppCompatImageView editIcon, SweatTextView editText,
      AppCompatImageView rightArrow, Tag scheduledTag, SwipeLayout swipeLayout,
      Headline workoutInfoHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completedIndicator = completedIndicator;
    this.contentLayout = contentLayout;
    this.deleteButton = deleteButton;
    this.deleteIcon = deleteIcon;
    this.deleteText = deleteText;
    this.editButton = editButton;
    this.editIcon = editIcon;
    this.editText = editText;
    this.rightArrow = rightArrow;
    this.scheduledTag = scheduledTag;
    this.swipeLayout = swipeLayout;
    this.workoutInfoHeadline = workoutInfoHeadline;
  }

  /**
   * Abstract; the subclass decides what storing a workout does to the views.
   */
  public abstract void setTimelineWorkout(@Nullable TimelineWorkout timelineWorkout);

  @Nullable
  public TimelineWorkout getTimelineWorkout() {
    return mTimelineWorkout;
  }

  public abstract void setItemEnabled(@Nullable Boolean itemEnabled);

  @Nullable
  public Boolean getItemEnabled() {
    return mItemEnabled;
  }

  /**
   * Inflates a new timeline_workout_item view; root may be null, and the view is attached to it
   * only when attachToRoot is true.
   */
  @NonNull
  public static TimelineWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TimelineWorkoutItemBinding)ViewDataBinding.<TimelineWorkoutItemBinding>inflateInternal(inflater, R.layout.timeline_workout_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the root view where it is
   * needed.
   */
  @NonNull
  public static TimelineWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TimelineWorkoutItemBinding)ViewDataBinding.<TimelineWorkoutItemBinding>inflateInternal(inflater, R.layout.timeline_workout_item, null, false, component);
  }

  /**
   * Wraps an existing view inflated from timeline_workout_item instead of inflating a new one.
   */
  @NonNull
  public static TimelineWorkoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineWorkoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TimelineWorkoutItemBinding)bind(component, view, R.layout.timeline_workout_item);
  }
}
