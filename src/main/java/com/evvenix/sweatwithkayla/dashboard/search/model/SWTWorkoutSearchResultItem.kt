package com.evvenix.sweatwithkayla.dashboard.search.model

/**
 * A workout as a search result row: topLabel names the program, description the trainer and type
 * the category.
 */
data class SWTWorkoutSearchResultItem(
    val topLabel: String?,
    val imageUrl: String?,
    val description: String?,
    val id: Long,
    val title: String?,
    val type: String?
)
