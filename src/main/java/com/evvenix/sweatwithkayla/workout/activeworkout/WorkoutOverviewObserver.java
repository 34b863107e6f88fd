/*
 * One Observer class handles several LiveData streams of the workout overview and rest overview
 * screens, chosen by type code. The type fixes both the activity subclass it casts to and the
 * class of the observed value, so the two must match at registration. Types 0 to 2 update
 * WorkoutOverviewActivity state directly, and types 3 to 5 forward to its static handlers. Any
 * other type forwards planner results to RestOverviewActivity.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout;

import androidx.lifecycle.Observer;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.FavouriteWorkoutUiStateUpdate;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModel;
import com.evvenix.sweatwithkayla.utils.SweatResult;
import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult;
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseSubstituteShareViewModel;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.RestOverviewActivity;

public final class WorkoutOverviewObserver implements Observer {
    // Selects which observed value this instance handles.
    public final int type;
    public final SweatActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SweatActivity sweatActivity = this.activity;
        switch (this.type) {
            case 0:
                WorkoutOverviewActivity workoutOverviewActivity = (WorkoutOverviewActivity) sweatActivity;
                // Any result that is not a Success, including null, goes to showLoadError.
                if (((SweatResult) value) instanceof SweatResult.Success) {
                    // On success, the cached workout and adapter are cleared before loadWorkout,
                    // so nothing from the previous load remains in them.
                    workoutOverviewActivity.workout = null;
                    workoutOverviewActivity.overviewAdapter = null;
                    workoutOverviewActivity.loadWorkout();
                    return;
                }
                workoutOverviewActivity.showLoadError();
                return;
            case 1:
                WorkoutOverviewActivity workoutOverviewActivity2 = (WorkoutOverviewActivity) sweatActivity;
                FavouriteWorkoutUiStateUpdate favouriteWorkoutUiStateUpdate = (FavouriteWorkoutUiStateUpdate) value;
                // A null update is ignored entirely and does not refresh favourites.
                if (favouriteWorkoutUiStateUpdate == null) {
                    return;
                }
                // The local workout's favourite flag changes only on success and only when a
                // workout is loaded. The dashboard favourites are refreshed for every non-null
                // update, failed ones included.
                if (favouriteWorkoutUiStateUpdate.isSuccessful()) {
                    Workout workout = workoutOverviewActivity2.workout;
                    if (workout != null) {
                        workout.setFavourite(favouriteWorkoutUiStateUpdate.isFavourite());
                    }
                }
                GlobalDashboard.refreshFavourites();
                return;
            case 2:
                WorkoutOverviewActivity workoutOverviewActivity3 = (WorkoutOverviewActivity) sweatActivity;
                SweatResult sweatResult = (SweatResult) value;
                if (sweatResult == null) {
                    return;
                }
                // The workout result is handled only when loading has ended and the activity is
                // not finishing. A loading emission is skipped, and a later non-loading emission
                // triggers the handling.
                if (!workoutOverviewActivity3.isFinishing() && !sweatResult.isLoading()) {
                    workoutOverviewActivity3.handleWorkoutResult();
                }
                return;
            // Types 3 to 5 cast both the activity and the value before delegating, so a value of
            // the wrong class throws ClassCastException here.
            case 3:
                WorkoutOverviewActivity.onPlannerResult((WorkoutOverviewActivity) sweatActivity, (PlannerResult) value);
                return;
            case 4:
                WorkoutOverviewActivity.onSubstituteState((WorkoutOverviewActivity) sweatActivity, (ExerciseSubstituteShareViewModel.ExerciseSubstituteState) value);
                return;
            case 5:
                WorkoutOverviewActivity.onHealthPermissionState((WorkoutOverviewActivity) sweatActivity, (HealthViewModel.PermissionState) value);
                return;
            // Any type from 6 up is meant for RestOverviewActivity, not for
            // WorkoutOverviewActivity.
            default:
                RestOverviewActivity.onPlannerResult((RestOverviewActivity) sweatActivity, (PlannerResult) value);
                return;
        }
    }

    public WorkoutOverviewObserver(SweatActivity sweatActivity, int type) {
        this.type = type;
        this.activity = sweatActivity;
    }
}
