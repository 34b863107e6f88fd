package com.evvenix.sweatwithkayla.program

import androidx.annotation.StringRes
import com.evvenix.sweatwithkayla.R

/**
 * The difficulty levels a program's macrocycles are made for, from easiest to hardest. code is the
 * value the backend uses in difficulty_level.
 */
enum class DifficultyLevel(val code: String, @StringRes val label: Int) {
    STARTING_OUT("starting_out", R.string.difficulty_starting_out),
    BEGINNER("beginner", R.string.difficulty_beginner),
    INTERMEDIATE("intermediate", R.string.difficulty_intermediate),
    ADVANCED("advanced", R.string.difficulty_advanced);

    val codeName: String
        get() = code

    /**
     * The name analytics report for the level as a filter.
     */
    fun getFilterName(): String = code

    companion object {
        @JvmStatic
        fun fromCode(code: String?): DifficultyLevel? = values().firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
