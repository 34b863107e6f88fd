package com.evvenix.sweatwithkayla.dashboard.view

import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem

/**
 * Sorts dashboard items into the workouts list and the programs list of the dashboard.
 */
class TabListManager {

    companion object {
        @JvmStatic
        fun isWorkoutItem(manager: TabListManager, item: DashboardItem): Boolean = manager.isWorkoutItem(item)

        @JvmStatic
        fun isProgramItem(manager: TabListManager, item: DashboardItem): Boolean = manager.isProgramItem(item)
    }

    /**
     * Items of workouts to do, the user's own program included.
     */
    fun isWorkoutItem(item: DashboardItem): Boolean = DashboardItem.isWorkoutType(item.type ?: item.codeName)

    /**
     * Items offering programs or the trainers behind them.
     */
    fun isProgramItem(item: DashboardItem): Boolean = !isWorkoutItem(item)
}
