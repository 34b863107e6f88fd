package com.evvenix.sweatwithkayla.foodandnutrition.models

/**
 * The recipe filters the server offers, grouped by kind, in the order they are shown.
 */
class RecipeFilters {

    var tagGroups: List<RecipeFilterTagGroup> = emptyList()
        private set

    fun updateTagGroups(tagGroups: List<RecipeFilterTagGroup>) {
        this.tagGroups = ArrayList(tagGroups)
    }
}
