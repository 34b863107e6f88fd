package com.evvenix.sweatwithkayla.dashboard.filterworkouts.models

import com.google.gson.annotations.SerializedName

/**
 * The locations a type of equipment is used in. An empty list means every location.
 */
data class SWTWorkoutEquipmentType(
    @SerializedName("code_name") var codeName: String,
    @SerializedName("locations") var locations: List<SWTWorkoutFilterSubTag>? = null
)
