package com.evvenix.sweatwithkayla.dashboard.search.model

import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.google.gson.annotations.SerializedName

/**
 * The workouts and programs whose name matches a search.
 */
data class SWTSearchResult(
    @SerializedName("query") var query: String?,
    @SerializedName("workouts") var workouts: List<WorkoutSummary>?,
    @SerializedName("programs") var programs: List<Program>?
)
