package com.evvenix.sweatwithkayla.dashboard.search.model

import com.google.gson.annotations.SerializedName

/**
 * What other members search for most at the moment.
 */
data class SWTSearchTrending(
    @SerializedName("searches") var searches: List<String>?
)
