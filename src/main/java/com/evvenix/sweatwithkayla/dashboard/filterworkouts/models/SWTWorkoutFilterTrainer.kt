package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import com.google.gson.annotations.SerializedName

/**
 * Which filter options a trainer's workouts cover. An empty list means all options of that group.
 */
data class SWTWorkoutFilterTrainer(
    @SerializedName("code_name") val codeName: String,
    @SerializedName("training_categories") val trainingCategories: List<SWTWorkoutFilterSubTag>? = null,
    @SerializedName("equipment_types") val equipmentTypes: List<SWTWorkoutFilterSubTag>? = null,
    @SerializedName("target_areas") val targetAreas: List<SWTWorkoutFilterSubTag>? = null
)
