/*
 * Pairs the list of dashboard cards from a response with the user; either may be null.
 */
package com.evvenix.sweatwithkayla.entities.dashboard

import com.evvenix.sweatwithkayla.entities.User
import com.google.gson.annotations.SerializedName

data class DashboardProgram(
    @SerializedName("dashboard_items")
    val dashboardItems: List<DashboardItem>?,
    val user: User?
)
