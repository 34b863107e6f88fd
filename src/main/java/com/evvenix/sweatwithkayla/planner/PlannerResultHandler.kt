/*
 * Forwards a planner result to the loader with two indices fixed at construction; kind selects a
 * branch, and both branches make the same onPlannerResult call.
 */
package com.evvenix.sweatwithkayla.planner

import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult

class PlannerResultHandler(
    val loader: TimelineViewFragment.PlannerLoader,
    val firstIndex: Int,
    val secondIndex: Int, val kind: Int) : (PlannerResult<*>) -> Unit {

    override fun invoke(result: PlannerResult<*>) {
        when (kind) {
            0 -> loader.onPlannerResult(result, firstIndex, secondIndex)
            else -> loader.onPlannerResult(result, firstIndex, secondIndex)
        }
    }
}
