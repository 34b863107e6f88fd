package com.evvenix.sweatwithkayla.entities.dashboard

import com.evvenix.sweatwithkayla.entities.User
import jn.c_2

/**
 * Either field may be null, so callers must handle a missing list or user.
 */
data class DashboardProgram(
    @c_2("dashboard_items")
    val dashboardItems: List<DashboardItem>?,
    val user: User?
)
