/*
 * Connects each view field of CompleteTrophyActivity to its widget in the layout by id, using
 * ButterKnife's lookup helpers, and later drops those references through unbind. The constructor
 * can only succeed after the activity's content view is set, because every lookup is required and
 * throws IllegalStateException when an id is absent or the widget is not of the expected class.
 * unbind releases the activity and nulls every bound field; it may run only once, and the fields
 * must not be used afterwards.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

public class CompleteTrophyActivity_ViewBinding implements Unbinder {
  private CompleteTrophyActivity target;

  /**
   * This form searches the window's decor view, so ids anywhere in the activity's window are
   * found; it needs the window to exist already.
   */
  @UiThread
  public CompleteTrophyActivity_ViewBinding(CompleteTrophyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the quoted field text is used only in the exception
   * message when a lookup fails.
   */
  @UiThread
  public CompleteTrophyActivity_ViewBinding(CompleteTrophyActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into the activity's field, so those fields cannot be
    // private.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.dashboard_tool_bar, "field 'toolBar'", NewToolBar.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTime'", TextView.class);
    target.workoutName = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutName'", TextView.class);
    target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
    // findRequiredView with no class returns a plain View, so progressBarLayout, workoutSummary
    // and shareButtons are available only as View.
    target.progressBarLayout = Utils.findRequiredView(source, R.id.progress_bar_wrap, "field 'progressBarLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RoundCornerProgressBar.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", TextView.class);
    target.medalImageView = Utils.findRequiredViewAsType(source, R.id.medal_image, "field 'medalImageView'", ImageView.class);
    target.drop = Utils.findRequiredViewAsType(source, R.id.drop_loading_gauge, "field 'drop'", DropLoadingGauge.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry_layout, "field 'retryLayout'", ConstraintLayout.class);
    // container is bound as ViewGroup, so any layout type placed at new_trophy_root passes the
    // type check.
    target.container = Utils.findRequiredViewAsType(source, R.id.new_trophy_root, "field 'container'", ViewGroup.class);
    target.medalLayout = Utils.findRequiredViewAsType(source, R.id.medal_layout, "field 'medalLayout'", NestedScrollView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", TextView.class);
    // The fields ending in Daily, together with dailyGoalComplete, date and goal, form a second
    // group of widgets read from their own ids.
    target.dailyGoalComplete = Utils.findRequiredViewAsType(source, R.id.daily_goal_complete, "field 'dailyGoalComplete'", ViewGroup.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.greatWorkDaily = Utils.findRequiredViewAsType(source, R.id.great_work_daily, "field 'greatWorkDaily'", TextView.class);
    target.medalDaily = Utils.findRequiredViewAsType(source, R.id.medal_daily, "field 'medalDaily'", ImageView.class);
    target.youJustCompletedDaily = Utils.findRequiredViewAsType(source, R.id.you_just_completed_daily, "field 'youJustCompletedDaily'", TextView.class);
    target.goal = Utils.findRequiredViewAsType(source, R.id.goal, "field 'goal'", TextView.class);
    target.progressBarDaily = Utils.findRequiredViewAsType(source, R.id.progress_bar_daily, "field 'progressBarDaily'", RoundCornerProgressBar.class);
    target.categoryNameDaily = Utils.findRequiredViewAsType(source, R.id.category_name_daily, "field 'categoryNameDaily'", TextView.class);
    target.summaryList = Utils.findRequiredViewAsType(source, R.id.summary_list, "field 'summaryList'", RecyclerView.class);
    target.workoutSummary = Utils.findRequiredView(source, R.id.workout_summary, "field 'workoutSummary'");
    target.shareButtons = Utils.findRequiredView(source, R.id.share_buttons, "field 'shareButtons'");
    target.progressIndicatorDaily = Utils.findRequiredViewAsType(source, R.id.progress_indicator_daily, "field 'progressIndicatorDaily'", TextView.class);
    // The id is spelled trophie_collected while the field is trophyCollected; the id must match
    // the layout exactly or the lookup throws.
    target.trophyCollected = Utils.findRequiredViewAsType(source, R.id.trophie_collected, "field 'trophyCollected'", TextView.class);
    target.shareAchivementDaily = Utils.findRequiredViewAsType(source, R.id.share_achivement_daily, "field 'shareAchivementDaily'", CardView.class);
    // The share-prefixed ids are separate widgets from the on-screen ones above, so filling one
    // set does not update the other.
    target.shareMedal = Utils.findRequiredViewAsType(source, R.id.share_medal, "field 'shareMedal'", ConstraintLayout.class);
    target.shareCompleteTime = Utils.findRequiredViewAsType(source, R.id.share_complete_time, "field 'shareCompleteTime'", TextView.class);
    target.shareWorkoutName = Utils.findRequiredViewAsType(source, R.id.share_workout_name, "field 'shareWorkoutName'", TextView.class);
    target.shareProgramName = Utils.findRequiredViewAsType(source, R.id.share_program_name, "field 'shareProgramName'", TextView.class);
    target.shareTrainerName = Utils.findRequiredViewAsType(source, R.id.share_trainer_name, "field 'shareTrainerName'", TextView.class);
    target.shareMedalImage = Utils.findRequiredViewAsType(source, R.id.share_medal_image, "field 'shareMedalImage'", ImageView.class);
    target.shareMedalDaily = Utils.findRequiredViewAsType(source, R.id.share_medal_daily, "field 'shareMedalDaily'", ConstraintLayout.class);
    target.shareDate = Utils.findRequiredViewAsType(source, R.id.share_date, "field 'shareDate'", TextView.class);
    target.shareGreatWorkDaily = Utils.findRequiredViewAsType(source, R.id.share_great_work_daily, "field 'shareGreatWorkDaily'", TextView.class);
    target.shareMedalDailyImage = Utils.findRequiredViewAsType(source, R.id.share_medal_daily_image, "field 'shareMedalDailyImage'", ImageView.class);
    target.shareGoal = Utils.findRequiredViewAsType(source, R.id.share_goal, "field 'shareGoal'", TextView.class);
  }

  /**
   * CallSuper means a subclass overriding unbind must call this version so the fields here are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompleteTrophyActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity first; the local copy is what the lines
    // below use to clear the fields.
    this.target = null;

    // Nulling each field lets the views be garbage collected while the activity object lives on,
    // and any later use of these fields fails with a NullPointerException.
    target.toolBar = null;
    target.completeTime = null;
    target.workoutName = null;
    target.programName = null;
    target.trainerName = null;
    target.progressBarLayout = null;
    target.progressBar = null;
    target.categoryName = null;
    target.progressIndicator = null;
    target.medalImageView = null;
    target.drop = null;
    target.retryLayout = null;
    target.container = null;
    target.medalLayout = null;
    target.retryButton = null;
    target.dailyGoalComplete = null;
    target.date = null;
    target.greatWorkDaily = null;
    target.medalDaily = null;
    target.youJustCompletedDaily = null;
    target.goal = null;
    target.progressBarDaily = null;
    target.categoryNameDaily = null;
    target.summaryList = null;
    target.workoutSummary = null;
    target.shareButtons = null;
    target.progressIndicatorDaily = null;
    target.trophyCollected = null;
    target.shareAchivementDaily = null;
    target.shareMedal = null;
    target.shareCompleteTime = null;
    target.shareWorkoutName = null;
    target.shareProgramName = null;
    target.shareTrainerName = null;
    target.shareMedalImage = null;
    target.shareMedalDaily = null;
    target.shareDate = null;
    target.shareGreatWorkDaily = null;
    target.shareMedalDailyImage = null;
    target.shareGoal = null;
  }
}
