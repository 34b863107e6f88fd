/*
 * Dispatches the workout overview screen's clicks by type code: reload the workout, go back,
 * forward to the activity's action handler, or open the sharing sheet.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.view.View;

import com.evvenix.sweatwithkayla.experiment.sharingworkout.ui.SharingWorkoutSheet;

public final class WorkoutOverviewClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int type;
    public final WorkoutOverviewActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WorkoutOverviewActivity workoutOverviewActivity = this.activity;
        switch (this.type) {
            case 0:
                // Clearing initialised and zeroing the API call counter before loadWorkout makes
                // the reload start from a reset state.
                workoutOverviewActivity.initialised = false;
                workoutOverviewActivity.activeWorkoutApiCalls = 0;
                workoutOverviewActivity.loadWorkout();
                return;
            case 1:
                workoutOverviewActivity.goBack();
                return;
            case 2:
                WorkoutOverviewActivity.onActionClicked(workoutOverviewActivity);
                return;
            // Any type above 2 opens the sharing sheet using the activity's support fragment
            // manager.
            default:
                SharingWorkoutSheet.show(workoutOverviewActivity.getSupportFragmentManager());
                return;
        }
    }

    public WorkoutOverviewClickListener(WorkoutOverviewActivity workoutOverviewActivity, int type) {
        this.type = type;
        this.activity = workoutOverviewActivity;
    }
}
