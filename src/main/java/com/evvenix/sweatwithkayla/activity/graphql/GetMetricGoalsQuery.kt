/*
 * Describes the GetMetricGoals GraphQL operation to the Apollo runtime: a fixed id, name and
 * document text, no variables, and a response adapter that parses into the nested Data,
 * DailyMetricCollection and Goal classes. The document renames dailyMetricCollection's items to
 * goals and spreads the MetricGoal fragment. Each Goal therefore holds its __typename plus a
 * MetricGoal carrying id, metricType, goal, minLimit, maxLimit and position. Every level is
 * non-null, so a parsed Data always has a collection and a list, which may be empty.
 */
package com.evvenix.sweatwithkayla.activity.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.adapter.GetMetricGoalsQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoal

class GetMetricGoalsQuery : Query<GetMetricGoalsQuery.Data> {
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
        return GetMetricGoalsQuery_ResponseAdapter.Data.obj(false)
    }

    /**
     * The compiled selections come from GetMetricGoalsQuerySelections.__root, not from the
     * document text, so editing OPERATION_DOCUMENT alone leaves both these selections and the
     * adapter unchanged.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.activity.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.activity.graphql.selections.GetMetricGoalsQuerySelections.__root)
    .build()

    /**
     * The query has no variables, so any two instances are equal, and hashCode uses the class hash
     * to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == GetMetricGoalsQuery::class
    }

    override fun hashCode(): Int = GetMetricGoalsQuery::class.hashCode()

    companion object {
        const val OPERATION_ID = "20665980c5340df2cfc0d8ea3aa98afe4cd8b197b269d5da64a54ef75340e182"
        const val OPERATION_NAME = "GetMetricGoals"
        val OPERATION_DOCUMENT: String =
            "query GetMetricGoals { dailyMetricCollection { goals: items { __typename ...MetricGoal } } }  fragment MetricGoal on Metric { id metricType goal minLimit maxLimit position }"
    }

    data class Data(
        val dailyMetricCollection: DailyMetricCollection,
    ) : Query.Data
    /**
     * The field is named goals because the document aliases items, so the response key is goals.
     */
    data class DailyMetricCollection(
        val goals: List<Goal>,
    )
    data class Goal(
        val __typename: String,
        val metricGoal: MetricGoal,
    )
}
