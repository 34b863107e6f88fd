/*
 * Wires the activity's view fields and three click handlers to views found under a root view, and
 * later undoes that wiring. The constructor looks up each view by id and casts it to the field's
 * type. It stores the clickable views in its own fields so that unbind can still reach them.
 * unbind clears every target field and detaches the listeners, and it may run only once per
 * binding.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.settings.ui.ManageCategoryItem;

public class SweatSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind. Null afterwards, which is how unbind
   * detects a second call.
   */
  private SweatSummaryActivity target;

  /**
   * Kept apart from target.stepsRow so that unbind can still remove this view's listener after it
   * has nulled the activity's field.
   */
  private View view7f0a0784;

  private View view7f0a03c5;

  private View view7f0a0787;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the required lookups below cannot find their ids and fail.
   */
  public SweatSummaryActivity_ViewBinding(SweatSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired* call fails at once if the id is missing or the view is not of the requested
   * class. The quoted strings only name the field or method in that error message.
   */
  public SweatSummaryActivity_ViewBinding(final SweatSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.dashboard_tool_bar, "field 'toolBar'", NewToolBar.class);
    target.waterProgress = Utils.findRequiredViewAsType(source, R.id.sweat_summary_progress_water, "field 'waterProgress'", ProgressBar.class);
    target.stepsProgress = Utils.findRequiredViewAsType(source, R.id.sweat_summary_progress_steps, "field 'stepsProgress'", ProgressBar.class);
    target.glassViewLayout = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_view, "field 'glassViewLayout'", MaskableFrameLayout.class);
    target.weekHeading = Utils.findRequiredViewAsType(source, R.id.sweat_summary_week_heading, "field 'weekHeading'", TextView.class);
    target.weekSubHeading = Utils.findRequiredViewAsType(source, R.id.goal_summary_subtitle, "field 'weekSubHeading'", TextView.class);
    target.waterIntakeObjective = Utils.findRequiredViewAsType(source, R.id.sweat_summary_water_intake_objective, "field 'waterIntakeObjective'", TextView.class);
    target.waterIntakeValue = Utils.findRequiredViewAsType(source, R.id.sweat_summary_water_intake_value, "field 'waterIntakeValue'", TextView.class);
    target.waterIntake = Utils.findRequiredViewAsType(source, R.id.sweat_summary_water_intake, "field 'waterIntake'", TextView.class);
    target.stepsTodayValue = Utils.findRequiredViewAsType(source, R.id.sweat_summary_workout_count_steps_value, "field 'stepsTodayValue'", TextView.class);
    target.stepsTodayView = Utils.findRequiredViewAsType(source, R.id.sweat_summary_workout_count_steps, "field 'stepsTodayView'", TextView.class);
    target.todaysStepGoal = Utils.findRequiredViewAsType(source, R.id.sweat_summary_workout_steps_goal, "field 'todaysStepGoal'", TextView.class);
    target.stepsIcon = Utils.findRequiredViewAsType(source, R.id.sweat_summary_workout_steps_icon, "field 'stepsIcon'", ImageView.class);
    target.connectGoogleFitButton = Utils.findRequiredViewAsType(source, R.id.sweat_summary_setup_fit, "field 'connectGoogleFitButton'", Button.class);
    // This row is both a field and a click target. It is stored on the activity and also in
    // view7f0a0784 for unbind.
    view = Utils.findRequiredView(source, R.id.sweat_summary_steps_row, "field 'stepsRow' and method 'onStepsClicked'");
    target.stepsRow = view;
    view7f0a0784 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated taps, so a quick double tap
    // reaches onStepsClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepsClicked();
      }
    });
    target.selectAProgram = Utils.findRequiredViewAsType(source, R.id.select_a_program, "field 'selectAProgram'", TextView.class);
    target.programAgnosticLayout = Utils.findRequiredViewAsType(source, R.id.program_agnostic_layout, "field 'programAgnosticLayout'", LinearLayout.class);
    target.resistance = Utils.findRequiredViewAsType(source, R.id.resistance, "field 'resistance'", ManageCategoryItem.class);
    target.cardio = Utils.findRequiredViewAsType(source, R.id.cardio, "field 'cardio'", ManageCategoryItem.class);
    target.recovery = Utils.findRequiredViewAsType(source, R.id.recovery, "field 'recovery'", ManageCategoryItem.class);
    target.challenge = Utils.findRequiredViewAsType(source, R.id.challenge, "field 'challenge'", ManageCategoryItem.class);
    target.weeklyGoals = Utils.findRequiredViewAsType(source, R.id.weekly_goals, "field 'weeklyGoals'", CardView.class);
    // The invite button has no field on the activity. This binding's own field is the only
    // reference it keeps, and it exists only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.invite_friends_button, "method 'inviteFriendsTapped'");
    view7f0a03c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriendsTapped();
      }
    });
    // The water row is handled like the invite button: it is click-only, and view7f0a0787 is its
    // sole stored reference.
    view = Utils.findRequiredView(source, R.id.sweat_summary_water_intake_row, "method 'onWaterClicked'");
    view7f0a0787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SweatSummaryActivity target = this.target;
    // Calling unbind twice throws. Clearing this.target first makes any later call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.waterProgress = null;
    target.stepsProgress = null;
    target.glassViewLayout = null;
    target.weekHeading = null;
    target.weekSubHeading = null;
    target.waterIntakeObjective = null;
    target.waterIntakeValue = null;
    target.waterIntake = null;
    target.stepsTodayValue = null;
    target.stepsTodayView = null;
    target.todaysStepGoal = null;
    target.stepsIcon = null;
    target.connectGoogleFitButton = null;
    target.stepsRow = null;
    target.selectAProgram = null;
    target.programAgnosticLayout = null;
    target.resistance = null;
    target.cardio = null;
    target.recovery = null;
    target.challenge = null;
    target.weeklyGoals = null;

    // The anonymous listeners capture the activity, so they are removed here. Views that outlive
    // the activity then no longer keep it reachable.
    view7f0a0784.setOnClickListener(null);
    view7f0a0784 = null;
    view7f0a03c5.setOnClickListener(null);
    view7f0a03c5 = null;
    view7f0a0787.setOnClickListener(null);
    view7f0a0787 = null;
  }
}
