/*
 * Produces two actions for WorkoutSearchActivity by kind. Kind 0 returns a new
 * WorkoutSearchViewModelFactory built from the activity passed twice. Any other kind opens
 * FilterWorkoutsPopup with bundle arguments: the code names of the selected and disabled filter
 * tags, and whether a search has already run.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import android.os.Bundle
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsPopup

/**
 * View model factory creation and filter popup opening for the workout search screen, selected by [kind].
 */
class WorkoutSearchFilterLambda(
    val activity: WorkoutSearchActivity,
    val kind: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
            0 -> WorkoutSearchViewModelFactory(activity, activity)
            else -> {
                val fragmentManager = activity.supportFragmentManager
                // The view model is queried before the existence check, so these reads happen even
                // when no popup is shown. ArrayList is used because putStringArrayList takes that
                // type.
                val preselectedTags =
                    ArrayList(activity.viewModel.selectedFilterTags().map { tag -> tag.codeName })
                val disabledTags =
                    ArrayList(activity.viewModel.disabledFilterTags().map { tag -> tag.codeName })
                val isSearchExecuted =
                    activity.viewModel.isSearchExecuted()

                // The popup is only created and shown when none is showing yet
                var filterPopup: FilterWorkoutsPopup? = null
                if (fragmentManager.findFragmentByTag("filter_workouts_popup") == null) {
                    filterPopup = FilterWorkoutsPopup()
                    val args = Bundle()
                    args.putStringArrayList(
                        "extra_preselected_tags",
                        preselectedTags,
                    )
                    args.putStringArrayList(
                        "extra_disabled_tags",
                        disabledTags,
                    )
                    args.putBoolean(
                        "extra_is_search_executed",
                        isSearchExecuted,
                    )
                    filterPopup.arguments = args
                    // The tag passed to show matches the lookup tag, which lets a later call find
                    // this popup and skip creating a second one.
                    filterPopup.show(fragmentManager, "filter_workouts_popup")
                }
                // When a popup already existed, filterPopup stays null, so the safe call sets no
                // listener on this run.
                filterPopup?.setOnFilterTagsSelected(WorkoutSearchCallbackLambda(activity, 1))
                Unit
            }
        }
}
