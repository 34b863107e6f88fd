/*
 * Describes the GetWeeklyGoals query result: a non-null weeklyGoals object with its id and three
 * workout-goal groups, cardio, resistance and recovery, each reading completed, total and
 * minutesSpent. Each group has its own selection list, declared before weeklyGoals, which in turn
 * precedes __root, matching the top-to-bottom property initialization of the object.
 */
package com.evvenix.sweatwithkayla.activity.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLID
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLInt
import com.evvenix.sweatwithkayla.activity.graphql.type.WeeklyGoals
import com.evvenix.sweatwithkayla.activity.graphql.type.WorkoutGoal

/**
 * Compiled selection set of the GetWeeklyGoals query.
 */
object GetWeeklyGoalsQuerySelections {
  /**
   * Each group selects the same three non-null integers from WorkoutGoal; a change to one list
   * does not reach the other two.
   */
  private val cardio: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "completed",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "total",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "minutesSpent",
        type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Same three fields as cardio, kept as a separate list.
   */
  private val resistance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "completed",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "total",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "minutesSpent",
        type = GraphQLInt.type.notNull()
    ).build()
  )

  private val recovery: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "completed",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "total",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "minutesSpent",
        type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The three groups are nullable, so a week may lack any of them, yet when one is present all
   * three of its counts are present too.
   */
  private val weeklyGoals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "cardio",
        type = WorkoutGoal.type
    ).selections(
      cardio
    ).build(),
    CompiledField.Builder(
        name = "resistance",
        type = WorkoutGoal.type
    ).selections(
      resistance
    ).build(),
    CompiledField.Builder(
        name = "recovery",
        type = WorkoutGoal.type
    ).selections(
      recovery
    ).build()
  )

  /**
   * weeklyGoals is declared non-null, so a response is expected to carry the object with at least
   * its id.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "weeklyGoals",
        type = WeeklyGoals.type.notNull()
    ).selections(
      weeklyGoals
    ).build()
  )
}
