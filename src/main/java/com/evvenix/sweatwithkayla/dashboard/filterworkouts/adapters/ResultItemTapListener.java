package com.evvenix.sweatwithkayla.dashboard.filterworkouts.adapters;

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary;

/**
 * Hears taps on the rows of a filter result list. Every callback does nothing unless overridden.
 */
public interface ResultItemTapListener {

    default void onResultTapped(WorkoutSummary workoutSummary, int position) {
    }

    default void onLoadMore() {
    }
}
