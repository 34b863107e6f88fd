/*
 * Groups the filters of one kind for display; each subclass narrows tags to a single tag class, so
 * code matching on the group knows which tag class it holds.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.models

/**
 * The filters of one kind, shown together.
 */
sealed class RecipeFilterTagGroup {
    abstract val tags: List<RecipeFilterTag>
    abstract val tagGroupType: TagGroupType

    data class PreferenceFilterTagGroup(
        override val tags: List<RecipeFilterTag.PreferenceFilterTag>,
        override val tagGroupType: TagGroupType
    ) : RecipeFilterTagGroup()

    data class TimeFilterTagGroup(
        override val tags: List<RecipeFilterTag.TimeFilterTag>,
        override val tagGroupType: TagGroupType
    ) : RecipeFilterTagGroup()
}
