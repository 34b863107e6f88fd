/*
 * Connects each view field of NewCompleteTrophyActivity to the view with the matching id inside a
 * root view, and later clears those fields again. The first constructor uses the activity window's
 * decor view as the root. The second looks up every view under the given root, in field order.
 * unbind nulls every field it set and may run only once per binding object. Any change to the
 * activity's view fields or to the layout ids must be matched here, or the lookup fails at
 * construction time.
 */
package com.evvenix.sweatwithkayla.workout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

/**
 * Holds the activity between binding and unbind; a null target marks a binding that was already
 * cleared.
 */
public class NewCompleteTrophyActivity_ViewBinding implements Unbinder {
    private NewCompleteTrophyActivity target;

    public NewCompleteTrophyActivity_ViewBinding(NewCompleteTrophyActivity target) {
        // Looks up views under the decor view, so the activity must have set its content view
        // before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: ButterKnife's Utils throws IllegalStateException naming the field
     * when an id is absent or the view is not of the requested class, so one missing id stops the
     * whole binding.
     */
    public NewCompleteTrophyActivity_ViewBinding(NewCompleteTrophyActivity target, View source) {
        this.target = target;

        // The quoted "field 'name'" string is used only to build that error message, so it should
        // match the field it describes.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.dashboard_tool_bar, "field 'toolBar'", NewToolBar.class);
        target.greatWork = Utils.findRequiredViewAsType(source, R.id.great_work, "field 'greatWork'", TextView.class);
        target.workoutName = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutName'", TextView.class);
        target.workoutTime = Utils.findRequiredViewAsType(source, R.id.workout_time, "field 'workoutTime'", TextView.class);
        target.programName = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'programName'", TextView.class);
        target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RoundCornerProgressBar.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
        target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'progressIndicator'", TextView.class);
        // Both of these ids must be CardView instances in the layout, not just any view, because
        // the requested class is checked.
        target.sweatySelfie = Utils.findRequiredViewAsType(source, R.id.sweat_selfie, "field 'sweatySelfie'", CardView.class);
        target.shareTrophy = Utils.findRequiredViewAsType(source, R.id.share_achivement, "field 'shareTrophy'", CardView.class);
        target.medalImageView = Utils.findRequiredViewAsType(source, R.id.medal_image, "field 'medalImageView'", ImageView.class);
        target.drop = Utils.findRequiredViewAsType(source, R.id.drop_loading_gauge, "field 'drop'", DropLoadingGauge.class);
        target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry_layout, "field 'retryLayout'", ConstraintLayout.class);
        // container, medalLayout and dailyGoalComplete are requested only as ViewGroup, so any
        // layout container class under these ids passes the type check.
        target.container = Utils.findRequiredViewAsType(source, R.id.new_trophy_root, "field 'container'", ViewGroup.class);
        target.medalLayout = Utils.findRequiredViewAsType(source, R.id.medal_layout, "field 'medalLayout'", ViewGroup.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", TextView.class);
        target.workoutTimeLayout = Utils.findRequiredViewAsType(source, R.id.workout_time_layout, "field 'workoutTimeLayout'", LinearLayout.class);
        target.dailyGoalComplete = Utils.findRequiredViewAsType(source, R.id.daily_goal_complete, "field 'dailyGoalComplete'", ViewGroup.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.greatWorkDaily = Utils.findRequiredViewAsType(source, R.id.great_work_daily, "field 'greatWorkDaily'", TextView.class);
        target.medalDaily = Utils.findRequiredViewAsType(source, R.id.medal_daily, "field 'medalDaily'", ImageView.class);
        target.youJustCompletedDaily = Utils.findRequiredViewAsType(source, R.id.you_just_completed_daily, "field 'youJustCompletedDaily'", TextView.class);
        target.goal = Utils.findRequiredViewAsType(source, R.id.goal, "field 'goal'", TextView.class);
        target.progressBarDaily = Utils.findRequiredViewAsType(source, R.id.progress_bar_daily, "field 'progressBarDaily'", RoundCornerProgressBar.class);
        target.categoryNameDaily = Utils.findRequiredViewAsType(source, R.id.category_name_daily, "field 'categoryNameDaily'", TextView.class);
        target.progressIndicatorDaily = Utils.findRequiredViewAsType(source, R.id.progress_indicator_daily, "field 'progressIndicatorDaily'", TextView.class);
        // The ids trophie_collected and share_achivement are spelled exactly as in the layout;
        // changing the spelling here alone breaks the lookup.
        target.trophyCollected = Utils.findRequiredViewAsType(source, R.id.trophie_collected, "field 'trophyCollected'", TextView.class);
        target.shareAchivementDaily = Utils.findRequiredViewAsType(source, R.id.share_achivement_daily, "field 'shareAchivementDaily'", CardView.class);
        // The share_ ids are resolved under the same root as the rest, so they must be present in
        // the layout even when they are not shown.
        target.shareMedal = Utils.findRequiredViewAsType(source, R.id.share_medal, "field 'shareMedal'", ConstraintLayout.class);
        target.shareWorkoutName = Utils.findRequiredViewAsType(source, R.id.share_workout_name, "field 'shareWorkoutName'", TextView.class);
        target.shareProgramName = Utils.findRequiredViewAsType(source, R.id.share_program_name, "field 'shareProgramName'", TextView.class);
        target.shareTrainerName = Utils.findRequiredViewAsType(source, R.id.share_trainer_name, "field 'shareTrainerName'", TextView.class);
        target.shareMedalImage = Utils.findRequiredViewAsType(source, R.id.share_medal_image, "field 'shareMedalImage'", ImageView.class);
        target.shareWorkoutTimeLayout = Utils.findRequiredViewAsType(source, R.id.share_workout_time_layout, "field 'shareWorkoutTimeLayout'", LinearLayout.class);
        target.shareWorkoutTime = Utils.findRequiredViewAsType(source, R.id.share_workout_time, "field 'shareWorkoutTime'", TextView.class);
        // The only lookup that does no type check, because the field is a plain View.
        target.spacingBottom = Utils.findRequiredView(source, R.id.spaceBottom, "field 'spacingBottom'");
        target.shareMedalDaily = Utils.findRequiredViewAsType(source, R.id.share_medal_daily, "field 'shareMedalDaily'", ConstraintLayout.class);
        target.shareDate = Utils.findRequiredViewAsType(source, R.id.share_date, "field 'shareDate'", TextView.class);
        target.shareGreatWorkDaily = Utils.findRequiredViewAsType(source, R.id.share_great_work_daily, "field 'shareGreatWorkDaily'", TextView.class);
        target.shareMedalDailyImage = Utils.findRequiredViewAsType(source, R.id.share_medal_daily_image, "field 'shareMedalDailyImage'", ImageView.class);
        target.shareGoal = Utils.findRequiredViewAsType(source, R.id.share_goal, "field 'shareGoal'", TextView.class);
    }

    /**
     * Clears references so the activity no longer points at its views once the binding is
     * released.
     */
    @Override
    public void unbind() {
        NewCompleteTrophyActivity target = this.target;
        // A second unbind on the same object fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so an exception during the clearing still
        // leaves this binding marked as spent.
        this.target = null;

        // Each field set in the constructor is reset here; a field added there without a line here
        // keeps its view referenced.
        target.toolBar = null;
        target.greatWork = null;
        target.workoutName = null;
        target.workoutTime = null;
        target.programName = null;
        target.trainerName = null;
        target.progressBar = null;
        target.categoryName = null;
        target.progressIndicator = null;
        target.sweatySelfie = null;
        target.shareTrophy = null;
        target.medalImageView = null;
        target.drop = null;
        target.retryLayout = null;
        target.container = null;
        target.medalLayout = null;
        target.retryButton = null;
        target.workoutTimeLayout = null;
        target.dailyGoalComplete = null;
        target.date = null;
        target.greatWorkDaily = null;
        target.medalDaily = null;
        target.youJustCompletedDaily = null;
        target.goal = null;
        target.progressBarDaily = null;
        target.categoryNameDaily = null;
        target.progressIndicatorDaily = null;
        target.trophyCollected = null;
        target.shareAchivementDaily = null;
        target.shareMedal = null;
        target.shareWorkoutName = null;
        target.shareProgramName = null;
        target.shareTrainerName = null;
        target.shareMedalImage = null;
        target.shareWorkoutTimeLayout = null;
        target.shareWorkoutTime = null;
        target.spacingBottom = null;
        target.shareMedalDaily = null;
        target.shareDate = null;
        target.shareGreatWorkDaily = null;
        target.shareMedalDailyImage = null;
        target.shareGoal = null;
    }
}
