/*
 * Routes a click on a favourite-workout row to one of two static handlers on the adapter. The
 * integer fixed at construction picks the handler, and the stored row item tells it which workout
 * was tapped.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts;

import android.view.View;

public final class FavouriteWorkoutItemClickListener implements View.OnClickListener {

    public final int action;
    public final FavouriteWorkoutsAdapter adapter;
    public final FavouriteWorkoutsAdapter.FavouriteWorkoutListItem.WorkoutItem item;

    public FavouriteWorkoutItemClickListener(FavouriteWorkoutsAdapter favouriteWorkoutsAdapter, FavouriteWorkoutsAdapter.FavouriteWorkoutListItem.WorkoutItem workoutItem, int action) {
        this.action = action;
        this.adapter = favouriteWorkoutsAdapter;
        this.item = workoutItem;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls onWorkoutClick; every other value, not only 1, falls through to
        // onWorkoutActionClick.
        switch (this.action) {
            case 0:
                FavouriteWorkoutsAdapter.onWorkoutClick(this.adapter, this.item);
                return;
            default:
                FavouriteWorkoutsAdapter.onWorkoutActionClick(this.adapter, this.item);
                return;
        }
    }
}
