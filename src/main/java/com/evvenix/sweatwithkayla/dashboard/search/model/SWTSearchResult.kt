package com.evvenix.sweatwithkayla.dashboard.search.model

import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.google.gson.annotations.SerializedName

/**
 * The workouts and programs whose name matches a search.
 */
data class SWTSearchResult(
    @SerializedName("query") val query: String?,
    @SerializedName("workouts") val workouts: List<WorkoutSummary>?,
    @SerializedName("programs") val programs: List<Program>?
)
