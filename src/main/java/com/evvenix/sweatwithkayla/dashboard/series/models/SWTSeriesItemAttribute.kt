package com.evvenix.sweatwithkayla.dashboard.series.models

import com.google.gson.annotations.SerializedName

/**
 * A label of a workout series, for example its style or level.
 */
data class SWTSeriesItemAttribute(
    @SerializedName("title") var title: String?,
    @SerializedName("value") var value: String?
)
