package com.evvenix.sweatwithkayla.entities.dashboard

import jn.c_2

/**
 * Every field is non-nullable and none has a default value.
 */
data class SWTProgramItem(
    @c_2("program_id") val programId: Long,
    @c_2("code_name") val codeName: String,
    val image: String,
    @c_2("eyebrow_text") val eyebrowText: String,
    val title: String,
    val subtitle: String,
    @c_2("is_new") val isNew: Boolean
)
