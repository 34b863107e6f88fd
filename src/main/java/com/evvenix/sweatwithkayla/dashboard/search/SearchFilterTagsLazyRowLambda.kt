/*
 * Supplies the tag strip for a search screen. It casts its argument to h0.h_2 and calls c with
 * four things: the tag count, null, a content-type object paired with the tags, and content built
 * from the tags and the click callback. Kind 0 uses the workout search helpers and every other
 * kind uses the recipe helpers, so both screens share this class.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.`RecipeSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$1`
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.`RecipeSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$3`
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.`RecipeSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$4`

/**
 * Lazy row content listing the workout or recipe search filter tags, selected by [kind].
 */
class SearchFilterTagsLazyRowLambda(
    val tags: List<Any?>,
    val onTagClick: kotlin.jvm.functions.Function1<Any?, Any?>,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Any kind other than 0, negative values included, takes the recipe branch. An argument that
     * is not an h0.h_2 throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
                0 -> {
        // The same INSTANCE singleton is reused on every call and goes into c's third argument
        // together with the tag list.
        val contentType = `WorkoutSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$1`.INSTANCE
        (p1 as h0.h_2).c(tags.size, null, `WorkoutSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$3`(contentType, tags), b1.f_2(true, 802480018, `WorkoutSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$4`(tags, onTagClick)))
        Unit
    }

    else -> {
        // Mirrors branch 0 with the recipe counterparts, passing the same number 802480018 to
        // b1.f_2.
        val contentType = `RecipeSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$1`.INSTANCE
        (p1 as h0.h_2).c(
            tags.size,
            null,
            `RecipeSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$3`(contentType, tags),
            b1.f_2(true, 802480018, `RecipeSearchActivityKt$SearchFilterTagsHorizontalList$lambda$0$0$$inlined$items$default$4`(tags, onTagClick)),
        )
        Unit
    }
}
}
