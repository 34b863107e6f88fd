package com.evvenix.sweatwithkayla.dashboard.series.models

import com.google.gson.annotations.SerializedName

/**
 * A label of a workout series, for example its style or level.
 */
data class SWTSeriesItemAttribute(
    @SerializedName("title") val title: String?,
    @SerializedName("value") val value: String?
)
