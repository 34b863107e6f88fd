/*
 * Forwards each planner result to the loader together with the fragment's two indices, which are
 * read when the result arrives rather than when the callback is built.
 */
package com.evvenix.sweatwithkayla.planner

import com.evvenix.sweatwithkayla.utils.livedatanetwork.PlannerResult

class PlannerLoadCallback(val loader: TimelineViewFragment.PlannerLoader, val fragment: TimelineViewFragment) :
    (PlannerResult<*>) -> Unit {

    override fun invoke(result: PlannerResult<*>) {
        loader.onPlannerResult(result, fragment.firstIndex(), fragment.secondIndex())
    }
}
