/*
 * Builds a view model factory on demand: kind 0 gives a timeline factory, 1 an event-edit factory
 * and any other value a health factory, each built from the activity's Application.
 */
package com.evvenix.sweatwithkayla.planner

import com.evvenix.sweatwithkayla.health.viewmodel.HealthViewModelFactory
import com.evvenix.sweatwithkayla.planner.viewmodel.EventEditViewModelFactory
import com.evvenix.sweatwithkayla.planner.viewmodel.TimelineViewModelFactory

class TimelineViewModelFactoryProvider(val fragment: TimelineViewFragment, val kind: Int) : () -> Any {

    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> TimelineViewModelFactory(fragment.requireActivity().application)
            1 -> EventEditViewModelFactory(fragment.requireActivity().application)
            else -> HealthViewModelFactory(fragment.requireActivity().application)
        }

}
