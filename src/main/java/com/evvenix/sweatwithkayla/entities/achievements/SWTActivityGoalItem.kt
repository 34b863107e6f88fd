/*
 * Holds one achievement activity goal read from JSON, with codeName taken from the "code_name"
 * key.
 */
package com.evvenix.sweatwithkayla.entities.achievements

import com.google.gson.annotations.SerializedName

data class SWTActivityGoalItem(
    val id: Long,
    @SerializedName("code_name") val codeName: String,
    val name: String,
    val type: String,
    val total: Int,
    val completed: Int,
)
