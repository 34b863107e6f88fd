/*
 * Describes the GetMyProgram GraphQL operation to the Apollo runtime: a fixed id, name and
 * document text, no variables, and GetMyProgramQuery_ResponseAdapter to parse responses. The
 * result nests a program with its trainer and current block, mirroring the document's selection
 * set field by field. Only myProgram itself is nullable. Inside it every field is non-null, so a
 * present program always has a trainer, a currentBlock and all counters.
 */
package com.evvenix.sweatwithkayla.activity.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.adapter.GetMyProgramQuery_ResponseAdapter

class GetMyProgramQuery : Query<GetMyProgramQuery.Data> {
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
        return GetMyProgramQuery_ResponseAdapter.Data.obj(false)
    }

    /**
     * The compiled selections are read from GetMyProgramQuerySelections.__root, so a change to the
     * document text must also reach those selections and the response adapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.activity.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.activity.graphql.selections.GetMyProgramQuerySelections.__root)
    .build()

    /**
     * With no variables to compare, all GetMyProgramQuery objects are equal and share one hash
     * code.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == GetMyProgramQuery::class
    }

    override fun hashCode(): Int = GetMyProgramQuery::class.hashCode()

    companion object {
        const val OPERATION_ID = "0511f292c87633c386a6a7fa9eb68452e8e703b8db8ff685b85a8c832b1e57f5"
        const val OPERATION_NAME = "GetMyProgram"
        val OPERATION_DOCUMENT: String =
            "query GetMyProgram { myProgram { id name difficulty trainer { id name } startDate totalBlocks totalWeeks currentWeek currentBlock { id name position startDate totalWeeks currentWeek } } }"
    }

    /**
     * A null myProgram means the response carried no program, so callers must handle that before
     * reading any week or block values.
     */
    data class Data(
        val myProgram: MyProgram?,
    ) : Query.Data
    data class MyProgram(
        val id: String,
        val name: String,
        val difficulty: String,
        val trainer: Trainer,
        val startDate: Any,
        val totalBlocks: Int,
        val totalWeeks: Int,
        val currentWeek: Int,
        val currentBlock: CurrentBlock,
    )
    data class Trainer(
        val id: String,
        val name: String,
    )
    /**
     * currentWeek and totalWeeks here count within the current block, while the same names on
     * MyProgram count over the whole program.
     */
    data class CurrentBlock(
        val id: String,
        val name: String,
        val position: Int,
        val startDate: Any,
        val totalWeeks: Int,
        val currentWeek: Int,
    )
}
