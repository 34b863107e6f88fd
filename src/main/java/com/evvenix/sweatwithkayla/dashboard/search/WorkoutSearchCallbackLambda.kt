/*
 * Bridges screen events to the activity's view model. Kind 0 submits the search and then hides the
 * keyboard using the window's decor view. Any other kind forwards the received list of
 * SWTWorkoutFilterSubTag to onFilterTagsSelected.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.utils.WindowHelper

/**
 * Search submit and filter selection callbacks for the workout search screen, selected by [kind].
 */
class WorkoutSearchCallbackLambda(
    val activity: WorkoutSearchActivity,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> {
                activity.viewModel.onSearchSubmit()
                WindowHelper.hideKeyboard(activity, activity.window.decorView)
                Unit
            }

            else -> {
                activity.viewModel.onFilterTagsSelected(p1 as List<SWTWorkoutFilterSubTag>)
                Unit
            }
        }
}
