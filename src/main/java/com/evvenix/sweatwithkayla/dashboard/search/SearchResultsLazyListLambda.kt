/*
 * Supplies the result list for a search screen by casting its argument to h0.h_2 and calling c.
 * The arguments are the result count, a key lambda built from an ItemKeyLambda and the items, a
 * content-type lambda over the items, and indexed content carrying the items and the two-argument
 * click callback. Kind 0 picks the workout helpers, any other kind picks the recipe helpers, and
 * every call returns Unit.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.`RecipeSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$1`
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.`RecipeSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$2`
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.`RecipeSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$3`
import lambdas.ItemKeyLambda

/**
 * Lazy column content listing the workout or recipe search results, selected by [kind].
 */
class SearchResultsLazyListLambda(
    val items: List<Any?>,
    val onItemClick: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
                0 -> {
        // The workout branch builds ItemKeyLambda with kind 13 and the recipe branch with 14, so
        // each screen keeps its own key logic. Unlike the tag row, a key is passed here instead of
        // null.
        val key = ItemKeyLambda(13)
        (p1 as h0.h_2).c(items.size, `WorkoutSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$1`(key, items), `WorkoutSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$2`(items), b1.f_2(true, 2039820996, `WorkoutSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$3`(items, onItemClick)))
        Unit
    }

    else -> {
        val key = ItemKeyLambda(14)
        (p1 as h0.h_2).c(
            items.size,
            `RecipeSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$1`(key, items),
            `RecipeSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$2`(items),
            b1.f_2(true, 2039820996, `RecipeSearchActivityKt$SearchResults$lambda$0$0$$inlined$itemsIndexed$default$3`(items, onItemClick)),
        )
        Unit
    }
}
}
