package com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.models

import com.google.gson.annotations.SerializedName

/**
 * One logged set of an exercise, from the weight logging history: the weight lifted, the reps
 * (or seconds), and when (epoch seconds). Its fields are vars: the app's Gson leaves final fields out.
 */
data class SWTLoggedWeightItem(
    @SerializedName("exercise_id") var exerciseId: Long,
    @SerializedName("workout_id") var workoutId: Long,
    @SerializedName("section_name") var sectionName: String?,
    @SerializedName("weight") var weight: Float,
    @SerializedName("reps") var reps: Int,
    @SerializedName("time") var time: Int,
    @SerializedName("date") var date: Long
)
