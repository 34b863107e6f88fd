package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetTrendingSearchesQuery_ResponseAdapter
import sc.c_2
import sc.i_2
import sc.t_2
import sc.z_2

class GetTrendingSearchesQuery : z_2<GetTrendingSearchesQuery.Data> {
    override fun b(): String = OPERATION_ID

    override fun c(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {
        // This query takes no variables.
    }

    override fun a(): f_2<Data> = c_2.c(GetTrendingSearchesQuery_ResponseAdapter.Data, false)

    /**
     * This query has no variables, so any two instances of the class are equal, and hashCode
     * depends only on the class to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == this::class.java
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    /**
     * trendingSearchCollection may be null, so callers must handle a missing collection.
     */
    data class Data(
        val trendingSearchCollection: TrendingSearchCollection?,
    ) : t_2

    data class TrendingSearchCollection(
        val items: List<Item>,
    )

    /**
     * Each item's searchQuery is non-null.
     */
    data class Item(
        val searchQuery: String,
    )

    companion object {
        const val OPERATION_ID: String = "46e6534f6b15ba0949512a95c96500e24aa06bab92c3725849960983c906fc74"

        const val OPERATION_NAME: String = "GetTrendingSearches"

        private const val OPERATION_DOCUMENT: String =
            "query GetTrendingSearches { trendingSearchCollection { items { searchQuery } } }"
    }
}
