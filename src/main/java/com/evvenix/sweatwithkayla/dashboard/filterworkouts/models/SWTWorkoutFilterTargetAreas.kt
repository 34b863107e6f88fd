package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import com.google.gson.annotations.SerializedName

/**
 * The durations and training categories a target area's workouts come in. An empty list means all
 * options of that group.
 */
data class SWTWorkoutFilterTargetAreas(
    @SerializedName("code_name") var codeName: String,
    @SerializedName("durations") var durations: List<SWTWorkoutFilterSubTag>? = null,
    @SerializedName("training_categories") var trainingCategories: List<SWTWorkoutFilterSubTag>? = null
)
