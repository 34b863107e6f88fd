/*
 * Describes the shape of the GetMetricGoals query result as nested compiled selections: __root
 * wraps dailyMetricCollection, which wraps items, which wraps the MetricGoal fragment. Child lists
 * come first because object properties initialize top to bottom, so a parent declared earlier
 * would embed a still-null child.
 */
package com.evvenix.sweatwithkayla.activity.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.activity.graphql.fragment.selections.MetricGoalSelections
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.activity.graphql.type.Metric
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricCollection

/**
 * Compiled selection set of the GetMetricGoals query.
 */
object GetMetricGoalsQuerySelections {
  /**
   * __typename is selected so each item's concrete type can be checked against the Metric fragment
   * condition before the fragment's fields apply.
   */
  private val items: List<CompiledSelection> = listOf(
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
   * The alias makes the list arrive under the key goals rather than items; neither the list nor
   * any entry in it may be null.
   */
  private val dailyMetricCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "items",
        type = Metric.type.notNull().list().notNull()
    ).alias("goals").selections(
      items
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "dailyMetricCollection",
        type = MetricCollection.type.notNull()
    ).selections(
      dailyMetricCollection
    ).build()
  )
}
