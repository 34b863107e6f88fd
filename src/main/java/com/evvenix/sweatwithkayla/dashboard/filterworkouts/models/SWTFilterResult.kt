package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.google.gson.annotations.SerializedName

/**
 * One page of the workouts that match the chosen filter options.
 */
data class SWTFilterResult(
    @SerializedName("workouts") private var workoutList: List<WorkoutSummary>? = null
) {
    val workouts: List<WorkoutSummary>
        get() = workoutList ?: emptyList()
}
