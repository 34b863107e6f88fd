/*
 * Describes the GetStreakInfo query result: a streak object with current and longest counts, whose
 * list is declared before __root so it is already initialized when __root embeds it.
 */
package com.evvenix.sweatwithkayla.activity.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLInt
import com.evvenix.sweatwithkayla.activity.graphql.type.Streak

/**
 * Compiled selection set of the GetStreakInfo query.
 */
object GetStreakInfoQuerySelections {
  private val streak: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "current",
        type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "longest",
        type = GraphQLInt.type
    ).build()
  )

  /**
   * Neither streak nor its two counts is declared non-null, so any of them may be absent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "streak",
        type = Streak.type
    ).selections(
      streak
    ).build()
  )
}
