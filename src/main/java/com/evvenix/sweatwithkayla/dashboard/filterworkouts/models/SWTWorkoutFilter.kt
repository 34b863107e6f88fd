package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import com.google.gson.annotations.SerializedName

/**
 * Everything the workout filter offers: the groups with their options, and which options go
 * together for each trainer, equipment type and target area.
 */
data class SWTWorkoutFilter(
    @SerializedName("tags") private var tagList: List<SWTWorkoutFilterTag>? = null,
    @SerializedName("trainers") private var trainerList: List<SWTWorkoutFilterTrainer>? = null,
    @SerializedName("equipment_types") private var equipmentTypeList: List<SWTWorkoutEquipmentType>? = null,
    @SerializedName("target_areas") private var targetAreaList: List<SWTWorkoutFilterTargetAreas>? = null
) {
    val tags: List<SWTWorkoutFilterTag>
        get() = tagList ?: emptyList()

    val trainers: List<SWTWorkoutFilterTrainer>
        get() = trainerList ?: emptyList()

    val equipmentTypes: List<SWTWorkoutEquipmentType>
        get() = equipmentTypeList ?: emptyList()

    val targetAreas: List<SWTWorkoutFilterTargetAreas>
        get() = targetAreaList ?: emptyList()
}
