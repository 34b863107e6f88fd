/*
 * Describes a GraphQL query with no variables that asks the server for the trending search
 * collection and the searchQuery string of each item in it. An Apollo client sends the operation
 * using id(), name() and document(), and calls serializeVariables, which writes nothing. It then
 * parses the JSON reply through adapter() into the nested Data, TrendingSearchCollection and Item
 * classes, matching it against the field tree that rootField() builds from "data" on the Query
 * type.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetTrendingSearchesQuery_ResponseAdapter

class GetTrendingSearchesQuery : Query<GetTrendingSearchesQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // This query takes no variables.
    }

    /**
     * The Data response adapter is wrapped with obj so it reads the Data JSON object; false turns
     * off buffering of that object.
     */
    override fun adapter(): Adapter<Data> = GetTrendingSearchesQuery_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetTrendingSearchesQuerySelections.__root)
    .build()

    /**
     * The query carries no fields, so any two instances with the same runtime class are equal.
     * hashCode hashes only the class to stay consistent with this, which gives every instance the
     * same hash.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == this::class.java
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    /**
     * trendingSearchCollection is nullable, so callers must handle a missing collection. items may
     * also hold null entries, while every non-null Item has a searchQuery string.
     */
    data class Data(
        val trendingSearchCollection: TrendingSearchCollection?,
    ) : Query.Data

    data class TrendingSearchCollection(
        val items: List<Item?>,
    )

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
