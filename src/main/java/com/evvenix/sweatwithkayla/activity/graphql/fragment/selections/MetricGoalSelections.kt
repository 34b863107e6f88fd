/*
 * Describes, as compiled field selections, the six fields the MetricGoal fragment requests and
 * their GraphQL types.
 */
package com.evvenix.sweatwithkayla.activity.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLFloat
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLID
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLInt
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType

/**
 * __root mirrors the adapter: the three fields wrapped in notNull are the ones whose absence makes
 * MetricGoalImpl_ResponseAdapter throw, while the three Float fields stay nullable.
 */
object MetricGoalSelections {
    /**
     * Fields are listed in the same order as the adapter's RESPONSE_NAMES.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "metricType",
            type = MetricType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "goal",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "minLimit",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "maxLimit",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "position",
            type = GraphQLInt.type.notNull()
        ).build()
    )
}
