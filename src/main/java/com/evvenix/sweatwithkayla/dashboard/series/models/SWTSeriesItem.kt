package com.evvenix.sweatwithkayla.dashboard.series.models

import com.google.gson.annotations.SerializedName

/**
 * A series of workouts shown together on the dashboard, for example "Core basics".
 */
data class SWTSeriesItem(
    @SerializedName("guid") val guid: String,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("is_new") val isNew: Boolean = false,
    @SerializedName("attributes") val attributes: List<SWTSeriesItemAttribute>? = null
) {
    companion object {
        /**
         * New series first, each group in its original order.
         */
        @JvmStatic
        fun sortNewInFront(series: List<SWTSeriesItem>): List<SWTSeriesItem> =
            series.filter { it.isNew } + series.filter { !it.isNew }
    }
}
