/*
 * Connects SweatSummaryFragment to the views of an inflated layout and later undoes that
 * connection. The constructor finds each view by id under source, checks its type, and assigns it
 * to a field on the target. Seven views get click listeners that forward taps to the target's
 * handler methods, and this object keeps those views so the listeners can be removed. unbind()
 * reverses both steps and can succeed only once per instance, because a second call throws.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.widget.GlassView;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

/**
 * Implements Butter Knife's Unbinder. Its state lives between the constructor and unbind(), and a
 * null target marks that the bindings are already cleared.
 */
public class SweatSummaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind() sets it to null, which is how a repeated
   * unbind() is detected.
   */
  private SweatSummaryFragment target;

  /**
   * The seven clickable views are stored only so unbind() can remove their listeners. Only the
   * steps row is also exposed as a target field; the add-water containers, the remove button and
   * the water intake row exist only here.
   */
  private View stepsRowClickView;
  private View add250ClickView;
  private View add500ClickView;
  private View add750ClickView;
  private View add1000ClickView;
  private View removeWaterClickView;
  private View waterIntakeRowClickView;


  /**
   * Every lookup is required: a missing id or a view of the wrong class raises an error. That
   * error quotes the description string given with the lookup, such as "field 'mToolBar'", so the
   * message names the member that failed.
   */
  public SweatSummaryFragment_ViewBinding(final SweatSummaryFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup. Each view is then copied into its own field before the
    // next lookup overwrites this variable.
    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.dashboard_tool_bar, "field 'mToolBar'", NewToolBar.class);
    target.waterProgress = Utils.findRequiredViewAsType(source, R.id.sweat_summary_progress_water, "field 'waterProgress'", ProgressBar.class);
    target.resistanceProgress = Utils.findRequiredViewAsType(source, R.id.sweat_summary_progress_resistance, "field 'resistanceProgress'", ProgressBar.class);
    target.cardioProgress = Utils.findRequiredViewAsType(source, R.id.sweat_summary_progress_cardio, "field 'cardioProgress'", ProgressBar.class);
    target.recoveryProgress = Utils.findRequiredViewAsType(source, R.id.sweat_summary_progress_recovery, "field 'recoveryProgress'", ProgressBar.class);
    target.challengeProgress = Utils.findRequiredViewAsType(source, R.id.sweat_summary_progress_challenge, "field 'challengeProgress'", ProgressBar.class);
    target.stepsProgress = Utils.findRequiredViewAsType(source, R.id.sweat_summary_progress_steps, "field 'stepsProgress'", ProgressBar.class);
    target.glassView = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_view, "field 'glassView'", GlassView.class);
    target.weekHeading = Utils.findRequiredViewAsType(source, R.id.sweat_summary_week_heading, "field 'weekHeading'", TextView.class);
    target.resistanceCount = Utils.findRequiredViewAsType(source, R.id.sweat_summary_count_resistance, "field 'resistanceCount'", TextView.class);
    target.cardioCount = Utils.findRequiredViewAsType(source, R.id.sweat_summary_count_cardio, "field 'cardioCount'", TextView.class);
    target.recoveryCount = Utils.findRequiredViewAsType(source, R.id.sweat_summary_count_recovery, "field 'recoveryCount'", TextView.class);
    target.challengeCount = Utils.findRequiredViewAsType(source, R.id.sweat_summary_count_challenge, "field 'challengeCount'", TextView.class);
    target.glass250 = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_250, "field 'glass250'", GlassView.class);
    target.label250 = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_label_250, "field 'label250'", SweatTextView.class);
    target.glass500 = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_500, "field 'glass500'", GlassView.class);
    target.label500 = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_label_500, "field 'label500'", SweatTextView.class);
    target.glass750 = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_750, "field 'glass750'", GlassView.class);
    target.label750 = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_label_750, "field 'label750'", SweatTextView.class);
    target.glass1000 = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_1000, "field 'glass1000'", GlassView.class);
    target.label1000 = Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_label_1000, "field 'label1000'", SweatTextView.class);
    target.waterIntakeObjective = Utils.findRequiredViewAsType(source, R.id.sweat_summary_water_intake_objective, "field 'waterIntakeObjective'", TextView.class);
    target.waterIntakeValue = Utils.findRequiredViewAsType(source, R.id.sweat_summary_water_intake_value, "field 'waterIntakeValue'", TextView.class);
    target.waterIntake = Utils.findRequiredViewAsType(source, R.id.sweat_summary_water_intake, "field 'waterIntake'", TextView.class);
    target.secondViewFlipper = Utils.findRequiredViewAsType(source, R.id.sweat_summary_second_view_flipper, "field 'secondViewFlipper'", FrameLayout.class);
    // Looked up with findRequiredView and no class argument, so no type check is done. The same
    // holds for adjustStepGoalLayout, the two step-goal buttons, the two expand icons and
    // setupGoogleFitButton.
    target.addWaterLayout = Utils.findRequiredView(source, R.id.add_water_layout, "field 'addWaterLayout'");
    target.firstViewFlipper = Utils.findRequiredViewAsType(source, R.id.sweat_summary_first_view_flipper, "field 'firstViewFlipper'", FrameLayout.class);
    target.adjustStepGoalLayout = Utils.findRequiredView(source, R.id.adjust_step_goal_layout, "field 'adjustStepGoalLayout'");
    target.stepsGoalView = Utils.findRequiredViewAsType(source, R.id.sweat_summary_steps_goal_value, "field 'stepsGoalView'", TextView.class);
    target.stepsTodayValue = Utils.findRequiredViewAsType(source, R.id.sweat_summary_workout_count_steps_value, "field 'stepsTodayValue'", TextView.class);
    target.stepsTodayView = Utils.findRequiredViewAsType(source, R.id.sweat_summary_workout_count_steps, "field 'stepsTodayView'", TextView.class);
    target.todaysStepGoal = Utils.findRequiredViewAsType(source, R.id.sweat_summary_workout_steps_goal, "field 'todaysStepGoal'", TextView.class);
    target.incrementStepsGoalButton = Utils.findRequiredView(source, R.id.sweat_summary_increment_steps_goal, "field 'incrementStepsGoalButton'");
    target.decrementStepsGoalButton = Utils.findRequiredView(source, R.id.sweat_summary_decrement_steps_goal, "field 'decrementStepsGoalButton'");
    target.waterExpandIcon = Utils.findRequiredView(source, R.id.sweat_summary_water_expand_icon, "field 'waterExpandIcon'");
    target.stepsExpandIcon = Utils.findRequiredView(source, R.id.sweat_summary_steps_expand_icon, "field 'stepsExpandIcon'");
    target.stepsIcon = Utils.findRequiredViewAsType(source, R.id.sweat_summary_workout_steps_icon, "field 'stepsIcon'", ImageView.class);
    target.setupGoogleFitButton = Utils.findRequiredView(source, R.id.sweat_summary_setup_fit, "field 'setupGoogleFitButton'");
    // The steps row is both a field and a click target, so its description names the field and the
    // handler. An error message then points at both.
    view = Utils.findRequiredView(source, R.id.sweat_summary_steps_row, "field 'stepsRow' and method 'onStepsClicked'");
    target.stepsRow = view;
    stepsRowClickView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it with a posted reset. A second tap on any bound view before that reset is
    // dropped, so a fast double tap calls onStepsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepsClicked();
      }
    });
    // Binds the container around each glass, not the glass itself, so a tap anywhere in the
    // container adds water. The glass and label inside it are bound separately above.
    view = Utils.findRequiredView(source, R.id.sweat_summary_add_water_250_container, "method 'onAddWater250'");
    add250ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWater250();
      }
    });
    // Same pattern as the 250 container, forwarding to onAddWater500.
    view = Utils.findRequiredView(source, R.id.sweat_summary_add_water_500_container, "method 'onAddWater500'");
    add500ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWater500();
      }
    });
    // Same pattern again, forwarding to onAddWater750.
    view = Utils.findRequiredView(source, R.id.sweat_summary_add_water_750_container, "method 'onAddWater750'");
    add750ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWater750();
      }
    });
    // The largest of the four add-water containers, forwarding to onAddWater1000.
    view = Utils.findRequiredView(source, R.id.sweat_summary_add_water_1000_container, "method 'onAddWater1000'");
    add1000ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWater1000();
      }
    });
    // Tapping this view calls onRemoveWater on the fragment. Any amount or limit for the removal
    // is decided there.
    view = Utils.findRequiredView(source, R.id.sweat_summary_remove_water, "method 'onRemoveWater'");
    removeWaterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveWater();
      }
    });
    // The water intake row forwards to onWaterClicked. It is bound by method only, so the fragment
    // has no field for the row.
    view = Utils.findRequiredView(source, R.id.sweat_summary_water_intake_row, "method 'onWaterClicked'");
    waterIntakeRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaterClicked();
      }
    });
    // Looks up the same four ids as glass250 through glass1000, so the list holds those same view
    // instances in the order 250, 500, 750, 1000. listFilteringNull drops null entries, but each
    // required lookup fails instead of returning null, so the list always has four elements when
    // construction finishes.
    target.addWaterGlasses = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_250, "field 'addWaterGlasses'", GlassView.class), 
        Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_500, "field 'addWaterGlasses'", GlassView.class), 
        Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_750, "field 'addWaterGlasses'", GlassView.class), 
        Utils.findRequiredViewAsType(source, R.id.sweat_summary_glass_1000, "field 'addWaterGlasses'", GlassView.class));
  }

  /**
   * Clears every reference set up by the constructor. It must run after the constructor and only
   * once per instance.
   */
  @Override
  public void unbind() {
    SweatSummaryFragment target = this.target;
    // A second call reaches this line with a null target and throws. Callers must therefore not
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset below so the guard above trips on any later call. The local
    // copy keeps the target reachable for the rest of this method.
    this.target = null;

    // Every field the constructor assigned is reset, including addWaterGlasses at the end. The
    // fragment then holds no views from the layout being torn down.
    target.mToolBar = null;
    target.waterProgress = null;
    target.resistanceProgress = null;
    target.cardioProgress = null;
    target.recoveryProgress = null;
    target.challengeProgress = null;
    target.stepsProgress = null;
    target.glassView = null;
    target.weekHeading = null;
    target.resistanceCount = null;
    target.cardioCount = null;
    target.recoveryCount = null;
    target.challengeCount = null;
    target.glass250 = null;
    target.label250 = null;
    target.glass500 = null;
    target.label500 = null;
    target.glass750 = null;
    target.label750 = null;
    target.glass1000 = null;
    target.label1000 = null;
    target.waterIntakeObjective = null;
    target.waterIntakeValue = null;
    target.waterIntake = null;
    target.secondViewFlipper = null;
    target.addWaterLayout = null;
    target.firstViewFlipper = null;
    target.adjustStepGoalLayout = null;
    target.stepsGoalView = null;
    target.stepsTodayValue = null;
    target.stepsTodayView = null;
    target.todaysStepGoal = null;
    target.incrementStepsGoalButton = null;
    target.decrementStepsGoalButton = null;
    target.waterExpandIcon = null;
    target.stepsExpandIcon = null;
    target.stepsIcon = null;
    target.setupGoogleFitButton = null;
    target.stepsRow = null;
    target.addWaterGlasses = null;

    // Each anonymous listener captured the final target parameter. Detaching the listeners stops
    // these views from keeping the fragment alive, and dropping each stored view afterwards
    // releases this object's hold on it as well.
    stepsRowClickView.setOnClickListener(null);
    stepsRowClickView = null;
    add250ClickView.setOnClickListener(null);
    add250ClickView = null;
    add500ClickView.setOnClickListener(null);
    add500ClickView = null;
    add750ClickView.setOnClickListener(null);
    add750ClickView = null;
    add1000ClickView.setOnClickListener(null);
    add1000ClickView = null;
    removeWaterClickView.setOnClickListener(null);
    removeWaterClickView = null;
    waterIntakeRowClickView.setOnClickListener(null);
    waterIntakeRowClickView = null;
  }
}
