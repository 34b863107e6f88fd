package com.evvenix.sweatwithkayla.dashboard.weekwelcome.models

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.google.gson.annotations.SerializedName

/**
 * The welcome to a program week: its title and text, the week's workouts, and whether the user has
 * seen it.
 */
data class SWTDashboardWeekWelcomeResult(
    @SerializedName("week") val week: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("seen") val seen: Boolean,
    @SerializedName("workouts") val workouts: List<WorkoutSummary>?
)
