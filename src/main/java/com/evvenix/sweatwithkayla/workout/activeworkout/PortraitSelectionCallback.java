package com.evvenix.sweatwithkayla.workout.activeworkout;

/**
 * Connects the portrait activity carousel to the workout screen showing it: a selection made by
 * swiping the carousel moves the workout to that activity.
 */
public final class PortraitSelectionCallback implements ActiveWorkoutHorizontalList.SelectionCallback {
    public final ActiveWorkoutActivity.PortraitWorkoutView workoutView;

    public PortraitSelectionCallback(ActiveWorkoutActivity.PortraitWorkoutView workoutView) {
        this.workoutView = workoutView;
    }
}
