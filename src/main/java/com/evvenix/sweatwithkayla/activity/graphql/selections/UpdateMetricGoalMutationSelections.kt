/*
 * Describes the UpdateMetricGoal mutation: it calls updateMetricGoal with an input taken from the
 * updatedGoal variable and reads back the metric through the same MetricGoal fragment
 * GetMetricGoals uses, so both operations return the same fields.
 */
package com.evvenix.sweatwithkayla.activity.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.activity.graphql.fragment.selections.MetricGoalSelections
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.activity.graphql.type.Metric
import com.evvenix.sweatwithkayla.activity.graphql.type.Mutation

/**
 * Compiled selection set of the UpdateMetricGoal mutation.
 */
object UpdateMetricGoalMutationSelections {
  /**
   * __typename lets the result be matched against the Metric type condition before the fragment
   * fields are read.
   */
  private val updateMetricGoal: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Metric",
        possibleTypes = listOf(
          "Metric"
        )
    ).selections(
      MetricGoalSelections.__root
    ).build()
  )

  /**
   * The input argument refers to the updatedGoal variable rather than a literal, so that variable
   * must be supplied when the mutation runs; the returned Metric may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateMetricGoal",
        type = Metric.type
    ).arguments(listOf(
        CompiledArgument.Builder(Mutation.__updateMetricGoal_input)
            .value(CompiledVariable("updatedGoal"))
            .build())).selections(
      updateMetricGoal
    ).build()
  )
}
