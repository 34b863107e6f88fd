/*
 * Holds one workout completion entry read from JSON by Gson: an id, a count and its text.
 */
package com.evvenix.sweatwithkayla.experiment.workoutcompletion.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the two snake_case JSON keys onto these camelCase properties.
 */
data class WorkoutCompletionNumber(val id: Long,
                                   @SerializedName("completion_number")
                                   val completionNumber: Int,
                                   @SerializedName("completion_string")
                                   val completionString: String)
