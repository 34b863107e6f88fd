/*
 * Handles the answer to the complete-workout dialog that the overview screen opens. Confirming
 * passes the workout held in GlobalWorkout to NewCompleteTrophyActivity.completeWorkout and then
 * records an AppsFlyer event. Cancelling does nothing.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.utils.AppsFlyerHelper;
import com.evvenix.sweatwithkayla.workout.NewCompleteTrophyActivity;

class CompleteWorkoutDialogListener implements SweatDialogFragment.DialogListener {

    final NewWorkoutOverviewActivity activity;

    CompleteWorkoutDialogListener(NewWorkoutOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButtonClicked() {
        NewCompleteTrophyActivity.completeWorkout(activity, GlobalWorkout.getNewActiveWorkout());
        AppsFlyerHelper.trackWorkoutStarted(activity);
    }

    @Override
    public void onNegativeButtonClicked() {

    }
}
