package com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.models

import com.google.gson.annotations.SerializedName

/**
 * One logged set of an exercise, from the weight logging history: the weight lifted, the reps
 * (or seconds), and when (epoch seconds).
 */
data class SWTLoggedWeightItem(
    @SerializedName("exercise_id") val exerciseId: Long,
    @SerializedName("workout_id") val workoutId: Long,
    @SerializedName("section_name") val sectionName: String?,
    @SerializedName("weight") val weight: Float,
    @SerializedName("reps") val reps: Int,
    @SerializedName("time") val time: Int,
    @SerializedName("date") val date: Long
)
