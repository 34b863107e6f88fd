package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import com.google.gson.annotations.SerializedName

/**
 * Which filter options a trainer's workouts cover. An empty list means all options of that group.
 */
data class SWTWorkoutFilterTrainer(
    @SerializedName("code_name") var codeName: String,
    @SerializedName("training_categories") var trainingCategories: List<SWTWorkoutFilterSubTag>? = null,
    @SerializedName("equipment_types") var equipmentTypes: List<SWTWorkoutFilterSubTag>? = null,
    @SerializedName("target_areas") var targetAreas: List<SWTWorkoutFilterSubTag>? = null
)
