/*
 * Describes the GetStreakInfo GraphQL operation to the Apollo runtime: a fixed id, name and short
 * document, no variables, and GetStreakInfoQuery_ResponseAdapter to parse responses into Data and
 * Streak. Every instance is equal to every other, because the query has nothing to vary.
 */
package com.evvenix.sweatwithkayla.activity.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.adapter.GetStreakInfoQuery_ResponseAdapter

class GetStreakInfoQuery : Query<GetStreakInfoQuery.Data> {
    override fun id(): String {
        return OPERATION_ID
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // no variables
    }

    override fun adapter(): Adapter<Data> {
        return GetStreakInfoQuery_ResponseAdapter.Data.obj(false)
    }

    /**
     * The compiled selections come from GetStreakInfoQuerySelections.__root and must keep matching
     * the current and longest fields in the document.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.activity.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.activity.graphql.selections.GetStreakInfoQuerySelections.__root)
    .build()

    override fun equals(other: Any?): Boolean {
        return other != null && other::class == GetStreakInfoQuery::class
    }

    override fun hashCode(): Int = GetStreakInfoQuery::class.hashCode()

    companion object {
        const val OPERATION_ID = "5f2ff0205aae70f1621b3bb9f53e34d0e8d9c1e50c32caaeeb174d597efbbf19"
        const val OPERATION_NAME = "GetStreakInfo"
        val OPERATION_DOCUMENT: String = "query GetStreakInfo { streak { current longest } }"
    }

    /**
     * Both levels are nullable. The streak can be missing, and a present Streak can still hold a
     * null current or longest, for example Streak(current = 3, longest = null), so each value is
     * checked on its own.
     */
    data class Data(
        val streak: Streak?,
    ) : Query.Data
    data class Streak(
        val current: Int?,
        val longest: Int?,
    )
}
