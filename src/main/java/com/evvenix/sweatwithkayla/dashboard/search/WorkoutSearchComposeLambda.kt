/*
 * Builds the workout search screen and its workout-click action, with behaviour picked by kind.
 * Kind 0 wraps kind 1 in ComposeThemesKt.AppTheme. Kind 1 keeps a search callback and a filter
 * callback in q and passes them, with the view model, to WorkoutSearchScreen. Any other kind hands
 * the onWorkoutClick block for the clicked result to a0_2.v with viewModelScope. Kinds 0 and 1
 * need a WorkoutSearchActivity receiver and the last kind needs a WorkoutSearchViewModel,
 * otherwise the cast throws.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import androidx.lifecycle.viewModelScope
import com.evvenix.sweatwithkayla.dashboard.search.model.SWTWorkoutSearchResultItem
import com.evvenix.sweatwithkayla.ui.compose.ComposeThemesKt
import gv.a0_2
import t0.q_2

/**
 * Themed screen content and workout click handling for the workout search screen, selected by [kind].
 */
class WorkoutSearchComposeLambda(
    val receiver: Any,
    val kind: Int,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
            0 -> {
                val activity = receiver as WorkoutSearchActivity
                val q: q_2 = p1 as q_2
                val changed = p2 as Int
                // The second argument is (changed and 3) != 2. For example, changed=2 gives false
                // and changed=0 gives true. When q.O returns false, only q.R runs and nothing is
                // built.
                if (q.O(changed and 1, changed and 3 != 2)) {
                    // A new kind-1 instance with the same activity is created each time this runs
                    // and passed to b1.l_2.c with 1930937522.
                    ComposeThemesKt.AppTheme(b1.l_2.c(1930937522, WorkoutSearchComposeLambda(activity, 1), q), q, 6)
                } else {
                    q.R()
                }
                Unit
            }

            1 -> {
                val activity = receiver as WorkoutSearchActivity
                val q: q_2 = p1 as q_2
                val changed = p2 as Int
                if (q.O(changed and 1, changed and 3 != 2)) {
                    val model = activity.viewModel
                    val searchChanged = q.h(activity)
                    var onSearch = q.L()
                    // The callback is rebuilt only when q.h reports a change for the activity or
                    // q.L returns t0.n.a, and it is then stored with q.h0. Otherwise the stored
                    // lambda is reused, so its identity carries over between calls.
                    if (searchChanged || onSearch === t0.n.a) {
                        onSearch = WorkoutSearchCallbackLambda(activity, 0)
                        q.h0(onSearch)
                    }
                    val filterChanged = q.h(activity)
                    var onFilterClick = q.L()
                    if (filterChanged || onFilterClick === t0.n.a) {
                        // Kind 1 of WorkoutSearchFilterLambda is the action that opens the filter
                        // popup.
                        onFilterClick = WorkoutSearchFilterLambda(activity, 1)
                        q.h0(onFilterClick)
                    }
                    WorkoutSearchActivityKt.WorkoutSearchScreen(
                        model,
                        onSearch as (String) -> Unit,
                        onFilterClick as () -> Unit,
                        q,
                        0,
                    )
                } else {
                    q.R()
                }
                Unit
            }

            else -> {
                val model = receiver as WorkoutSearchViewModel
                val workout = p1 as SWTWorkoutSearchResultItem
                // invoke returns Unit right after passing the block, built from the model and the
                // clicked workout, to a0_2.v.
                a0_2.v(model.viewModelScope, null, null, `WorkoutSearchViewModel$onWorkoutClick$1`(model, workout, null), 3)
                Unit
            }
        }
}
