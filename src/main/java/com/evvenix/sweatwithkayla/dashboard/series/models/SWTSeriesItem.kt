package com.evvenix.sweatwithkayla.dashboard.series.models

import com.google.gson.annotations.SerializedName

/**
 * A series of workouts shown together on the dashboard, for example "Core basics".
 */
data class SWTSeriesItem(
    @SerializedName("guid") var guid: String,
    @SerializedName("name") var name: String?,
    @SerializedName("image") var image: String?,
    @SerializedName("is_new") var isNew: Boolean = false,
    @SerializedName("attributes") var attributes: List<SWTSeriesItemAttribute>? = null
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
