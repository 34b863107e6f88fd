package com.evvenix.sweatwithkayla.workout.activeworkout;

import android.content.Intent;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout;

/**
 * The share action of a workout overview: the workout's link, sent through another app.
 */
final class WorkoutOverviewShareAction {
    final WorkoutOverviewActivity outer;

    WorkoutOverviewShareAction(WorkoutOverviewActivity outer) {
        this.outer = outer;
    }

    private String link() {
        Workout workout = outer.workout;
        long id = workout != null ? workout.getId() : outer.workoutId;
        return "https://" + outer.getString(R.string.share_workout_host) + "/workouts/" + id;
    }

    void shareLink() {
        outer.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link()), outer.getString(R.string.share)));
    }
}
