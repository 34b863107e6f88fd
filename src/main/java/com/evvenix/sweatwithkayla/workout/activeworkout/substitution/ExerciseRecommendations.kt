package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.google.gson.annotations.SerializedName

/**
 * The server's substitutes for an exercise: the ones it recommends, and other suggestions.
 */
data class ExerciseRecommendations(
    @SerializedName("recommended") val recommended: List<Exercise>?,
    @SerializedName("suggested") val suggested: List<Exercise>?
)
