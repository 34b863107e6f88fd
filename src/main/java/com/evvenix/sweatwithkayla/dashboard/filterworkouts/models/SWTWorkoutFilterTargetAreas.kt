package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import com.google.gson.annotations.SerializedName

/**
 * The durations and training categories a target area's workouts come in. An empty list means all
 * options of that group.
 */
data class SWTWorkoutFilterTargetAreas(
    @SerializedName("code_name") val codeName: String,
    @SerializedName("durations") val durations: List<SWTWorkoutFilterSubTag>? = null,
    @SerializedName("training_categories") val trainingCategories: List<SWTWorkoutFilterSubTag>? = null
)
