package com.evvenix.sweatwithkayla.dashboard.weekwelcome.models

import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.google.gson.annotations.SerializedName

/**
 * The welcome to a program week: its title and text, the week's workouts, and whether the user has
 * seen it.
 */
data class SWTDashboardWeekWelcomeResult(
    @SerializedName("week") var week: Int,
    @SerializedName("title") var title: String?,
    @SerializedName("body") var body: String?,
    @SerializedName("seen") var seen: Boolean,
    @SerializedName("workouts") var workouts: List<WorkoutSummary>?
)
