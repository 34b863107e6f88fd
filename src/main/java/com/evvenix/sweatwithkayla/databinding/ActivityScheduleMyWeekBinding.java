/*
 * Gives typed access to the schedule-my-week screen: a title, a program label and a round-corner
 * progress bar between start and end week labels, a description, and four WeeklyGoalsCategoryItem
 * rows for resistance, cardio, recovery and challenge. Two SweatTextView buttons sit inside a
 * ConstraintLayout container. Static factories either inflate R.layout.activity_schedule_my_week
 * or attach to a view already inflated from it. The constructor stores all fourteen views in final
 * fields. The overloads without a component argument use DataBindingUtil.getDefaultComponent() and
 * forward to the component-taking ones.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.settings.ui.WeeklyGoalsCategoryItem;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class ActivityScheduleMyWeekBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonContainer;

  /**
   * One of four WeeklyGoalsCategoryItem fields, alongside challengeGoals, recoveryGoals and
   * resistanceGoals.
   */
  @NonNull
  public final WeeklyGoalsCategoryItem cardioGoals;

  @NonNull
  public final WeeklyGoalsCategoryItem challengeGoals;

  @NonNull
  public final SweatTextView endWeekLabel;

  @NonNull
  public final SweatTextView goalsTitle;

  @NonNull
  public final SweatTextView programLabel;

  /**
   * Typed as RoundCornerProgressBar from the roundcornerprogressbar library, not as the platform
   * ProgressBar, so callers get that library's API.
   */
  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final WeeklyGoalsCategoryItem recoveryGoals;

  @NonNull
  public final WeeklyGoalsCategoryItem resistanceGoals;

  /**
   * Both buttons on this screen are SweatTextView rather than Button, so click handling is set on
   * the text view.
   */
  @NonNull
  public final SweatTextView scheduleLaterButton;

  @NonNull
  public final SweatTextView scheduleMyWeekButton;

  @NonNull
  public final SweatTextView startWeekLabel;

  @NonNull
  public final SweatTextView welcomeDescription;

  @NonNull
  public final SweatTextView welcomeToWeekTitle;

  /**
   * All fourteen view parameters are in field-name order. Each is assigned to the final field of
   * the same name after the base constructor runs with the component, root and local field count.
   */
  protected ActivityScheduleMyWeekBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout buttonContainer, WeeklyGoalsCategoryItem cardioGoals,
      WeeklyGoalsCategoryItem challengeGoals, SweatTextView endWeekLabel,
      SweatTextView goalsTitle, SweatTextView programLabel, RoundCornerProgressBar progressBar,
      WeeklyGoalsCategoryItem recoveryGoals, WeeklyGoalsCategoryItem resistanceGoals,
      SweatTextView scheduleLaterButton, SweatTextView scheduleMyWeekButton,
      SweatTextView startWeekLabel, SweatTextView welcomeDescription,
      SweatTextView welcomeToWeekTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.cardioGoals = cardioGoals;
    this.challengeGoals = challengeGoals;
    this.endWeekLabel = endWeekLabel;
    this.goalsTitle = goalsTitle;
    this.programLabel = programLabel;
    this.progressBar = progressBar;
    this.recoveryGoals = recoveryGoals;
    this.resistanceGoals = resistanceGoals;
    this.scheduleLaterButton = scheduleLaterButton;
    this.scheduleMyWeekButton = scheduleMyWeekButton;
    this.startWeekLabel = startWeekLabel;
    this.welcomeDescription = welcomeDescription;
    this.welcomeToWeekTitle = welcomeToWeekTitle;
  }

  /**
   * attachToRoot true adds the screen to root. False uses a non-null root only for layout
   * parameters.
   */
  @NonNull
  public static ActivityScheduleMyWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScheduleMyWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScheduleMyWeekBinding>inflateInternal(inflater, R.layout.activity_schedule_my_week, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must add the result to a
   * container.
   */
  @NonNull
  public static ActivityScheduleMyWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScheduleMyWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScheduleMyWeekBinding>inflateInternal(inflater, R.layout.activity_schedule_my_week, null, false, component);
  }

  /**
   * Attaches to an existing view instead of inflating a new one. It forwards with the default
   * component.
   */
  public static ActivityScheduleMyWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_schedule_my_week.
   */
  @Deprecated
  public static ActivityScheduleMyWeekBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScheduleMyWeekBinding)bind(component, view, R.layout.activity_schedule_my_week);
  }
}
