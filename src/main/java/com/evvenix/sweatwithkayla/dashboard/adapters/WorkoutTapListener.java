package com.evvenix.sweatwithkayla.dashboard.adapters;

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;

/**
 * Hears which workout of a list was tapped.
 */
public interface WorkoutTapListener {
    void onWorkoutTapped(WorkoutSummary workout);
}
