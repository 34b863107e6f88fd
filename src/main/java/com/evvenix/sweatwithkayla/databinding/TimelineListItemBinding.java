/*
 * Declares the typed view fields and bindable variables for the timeline_list_item layout, plus
 * static ways to get an instance. An instance comes either from inflating the layout fresh or from
 * binding a view already inflated from it. Its four variables, timelineDay, isToday, isInFuture
 * and isGoogleFitConnected, live in protected fields whose getters return them as stored. The
 * setters are abstract, so a subclass decides how a change reaches the views. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take
 * one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.planner.entities.ui.TimelineDay;
import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.ProgressIndicator;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class TimelineListItemBinding extends ViewDataBinding {
  @NonNull
  public final SweatTextView connect;

  @NonNull
  public final RecyclerView eventList;

  @NonNull
  public final SweatTextView noWorkoutText;

  @NonNull
  public final AppCompatImageView noWorkoutsIcon;

  @NonNull
  public final LinearLayout noWorkoutsLayout;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final ConstraintLayout stepCard;

  @NonNull
  public final SweatTextView stepCount;

  @NonNull
  public final View stepsDivider;

  @NonNull
  public final Headline stepsHeadline;

  @NonNull
  public final ProgressIndicator stepsProgressIndicator;

  @Bindable
  protected TimelineDay mTimelineDay;

  /**
   * The three flags are Boolean objects, so null is possible besides true and false; how null is
   * shown is left to the subclass.
   */
  @Bindable
  protected Boolean mIsToday;

  @Bindable
  protected Boolean mIsInFuture;

  @Bindable
  protected Boolean mIsGoogleFitConnected;

  /**
   * The views arrive already found by the subclass. This constructor stores them after the base
   * class takes the root and the local field count.
   */
  protected TimelineListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SweatTextView connect, RecyclerView eventList, SweatTextView noWorkoutText,
      AppCompatImageView noWorkoutsIcon, LinearLayout noWorkoutsLayout,
      AppCompatImageView rightArrow, ConstraintLayout stepCard, SweatTextView stepCount,
      View stepsDivider, Headline stepsHeadline, ProgressIndicator stepsProgressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
    this.eventList = eventList;
    this.noWorkoutText = noWorkoutText;
    this.noWorkoutsIcon = noWorkoutsIcon;
    this.noWorkoutsLayout = noWorkoutsLayout;
    this.rightArrow = rightArrow;
    this.stepCard = stepCard;
    this.stepCount = stepCount;
    this.stepsDivider = stepsDivider;
    this.stepsHeadline = stepsHeadline;
    this.stepsProgressIndicator = stepsProgressIndicator;
  }

  /**
   * Abstract, so storing the value and updating views is up to the subclass.
   */
  public abstract void setTimelineDay(@Nullable TimelineDay timelineDay);

  @Nullable
  public TimelineDay getTimelineDay() {
    return mTimelineDay;
  }

  public abstract void setIsToday(@Nullable Boolean isToday);

  @Nullable
  public Boolean getIsToday() {
    return mIsToday;
  }

  public abstract void setIsInFuture(@Nullable Boolean isInFuture);

  @Nullable
  public Boolean getIsInFuture() {
    return mIsInFuture;
  }

  public abstract void setIsGoogleFitConnected(@Nullable Boolean isGoogleFitConnected);

  @Nullable
  public Boolean getIsGoogleFitConnected() {
    return mIsGoogleFitConnected;
  }

  /**
   * Inflates a new timeline_list_item view. root may be null; the view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static TimelineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through ViewDataBinding.inflateInternal with the fixed layout id, so the returned
    // binding always belongs to timeline_list_item.
    return (TimelineListItemBinding)ViewDataBinding.<TimelineListItemBinding>inflateInternal(inflater, R.layout.timeline_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater then has no parent to build layout
   * params from.
   */
  @NonNull
  public static TimelineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TimelineListItemBinding)ViewDataBinding.<TimelineListItemBinding>inflateInternal(inflater, R.layout.timeline_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from timeline_list_item instead of inflating a new one.
   */
  @NonNull
  public static TimelineListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimelineListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TimelineListItemBinding)bind(component, view, R.layout.timeline_list_item);
  }
}
