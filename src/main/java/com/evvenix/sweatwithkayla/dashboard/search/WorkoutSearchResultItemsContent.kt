/*
 * Renders one row of the paged workout result list for a given index. It reads the entry at that
 * index from listState's d value. Only a ResultItem is drawn: its workout fields are copied into a
 * SWTWorkoutSearchResultItem, and WorkoutResultRow and ItemSeparator are drawn with a stored click
 * lambda. Other entry types draw nothing. The click lambda is rebuilt only when a check on
 * onItemClick, the item or the index bits says so.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import com.evvenix.sweatwithkayla.dashboard.filterworkouts.adapters.FilterWorkoutResultItemsAdapter
import com.evvenix.sweatwithkayla.dashboard.search.model.SWTWorkoutSearchResultItem
import com.evvenix.sweatwithkayla.ui.compose.ComposableComponentsKt
import flow.b0_2
import t0.d2
import t0.q_2

/**
 * Lazy list item content showing one paged workout result with its click handler and a separator.
 */
class WorkoutSearchResultItemsContent(
    val listState: ea.a_2<*>,
    val onItemClick: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
) : ks.m {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val index = p2 as Int
        val q = p3 as q_2
        var changed = p4 as Int
        // When the 0x30 bits are empty they are filled from q.d(index): 32 if it returns true, 16
        // otherwise. For example, changed=0 with q.d true becomes 32.
        if (changed and 0x30 == 0) {
            changed = changed or if (q.d(index)) 32 else 16
        }
        // The second argument compares changed and 0x91 with 144. For example, changed=16 gives
        // 16, so true, while changed=144 gives false. If q.O returns false, only q.R runs.
        if (q.O(changed and 1, changed and 0x91 != 144)) {
            listState.c.b(index)
            val item = ((listState.d as d2<*>).value as b0_2<*>).get(index) as FilterWorkoutResultItemsAdapter.FilterResultListItem
            if (item is FilterWorkoutResultItemsAdapter.FilterResultListItem.ResultItem) {
                q.W(-457631867)
                val workoutItem = SWTWorkoutSearchResultItem(
                    item.workout.topLabel,
                    item.workout.imageUrl,
                    item.workout.description,
                    item.workout.id,
                    item.workout.title,
                    item.workout.type,
                )
                val invalid = q.f(onItemClick) or
                    q.h(workoutItem) or
                    (changed and 0x70 == 32)
                var rememberedValue = q.L()
                if (invalid || rememberedValue === t0.n.a) {
                    rememberedValue = WorkoutResultClickLambda(onItemClick, workoutItem, index)
                    q.h0(rememberedValue)
                }
                WorkoutSearchActivityKt.WorkoutResultRow(null, workoutItem, rememberedValue as () -> Unit, q, 0)
                ComposableComponentsKt.ItemSeparator(0, q)
                // Each branch calls q.W with its own number and ends with q.p(false), so the calls
                // stay paired whichever branch runs.
                q.p(false)
            } else {
                q.W(-456979348)
                q.p(false)
            }
        } else {
            q.R()
        }
        return Unit
    }
}
