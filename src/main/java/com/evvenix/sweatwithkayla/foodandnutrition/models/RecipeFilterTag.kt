package com.evvenix.sweatwithkayla.foodandnutrition.models

/**
 * One recipe filter the user can pick: a preference (by its code) or a time range in minutes.
 */
sealed class RecipeFilterTag {
    abstract val id: String
    abstract val tagGroupType: TagGroupType

    data class PreferenceFilterTag(
        override val id: String,
        val name: String,
        val code: String,
        override val tagGroupType: TagGroupType
    ) : RecipeFilterTag()

    data class TimeFilterTag(
        override val id: String,
        val label: String,
        val min: Int,
        val max: Int,
        override val tagGroupType: TagGroupType
    ) : RecipeFilterTag()
}
