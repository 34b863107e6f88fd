package com.evvenix.sweatwithkayla.dashboard.weekwelcome.models

import com.google.gson.annotations.SerializedName

/**
 * Records that the user has seen the welcome of a week.
 */
data class SWTDashboardWeekWelcomeUpdateRequestBody(
    @SerializedName("week") var week: Int,
    @SerializedName("seen") var seen: Boolean = true
)
