/*
 * Holds one program card read from JSON: the program id and code name, image, eyebrow text, title,
 * subtitle and new flag; used for DashboardItem.programSummaries.
 */
package com.evvenix.sweatwithkayla.entities.dashboard

import com.google.gson.annotations.SerializedName

data class SWTProgramItem(
    @SerializedName("program_id") val programId: Long,
    @SerializedName("code_name") val codeName: String,
    val image: String,
    @SerializedName("eyebrow_text") val eyebrowText: String,
    val title: String,
    val subtitle: String,
    @SerializedName("is_new") val isNew: Boolean
)
