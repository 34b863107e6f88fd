package com.evvenix.sweatwithkayla.dashboard.series.models

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.evvenix.sweatwithkayla.network.pagination.Paging
import com.google.gson.annotations.SerializedName

/**
 * One page of the workouts of a series.
 */
data class SWTSeriesWorkoutResult(
    @SerializedName("workouts") var workouts: List<WorkoutSummary>?
) : Paging()
