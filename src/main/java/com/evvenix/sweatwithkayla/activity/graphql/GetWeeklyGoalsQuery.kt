/*
 * Defines an Apollo query with no arguments that fetches this week's completed, total and
 * minutesSpent counts for cardio, resistance and recovery. The operation id, name and document
 * text come from the companion constants. The GetWeeklyGoalsQuery_ResponseAdapter data adapter
 * turns the JSON response into the nested Data, WeeklyGoals and per-category classes. rootField
 * describes the same selection tree, rooted at the schema's Query type. Since no variables are
 * written, every instance produces an identical request.
 */
package com.evvenix.sweatwithkayla.activity.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.adapter.GetWeeklyGoalsQuery_ResponseAdapter

/**
 * GraphQL query GetWeeklyGoals
 *
 * ```
 * query GetWeeklyGoals {
 *   weeklyGoals {
 *     id
 *     cardio {
 *       completed
 *       total
 *       minutesSpent
 *     }
 *     resistance {
 *       completed
 *       total
 *       minutesSpent
 *     }
 *     recovery {
 *       completed
 *       total
 *       minutesSpent
 *     }
 *   }
 * }
 * ```
 */
class GetWeeklyGoalsQuery : Query<GetWeeklyGoalsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // This query takes no variables.
  }

  override fun adapter(): Adapter<Data> = GetWeeklyGoalsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.evvenix.sweatwithkayla.activity.graphql.type.Query.type
  )
  .selections(selections = com.evvenix.sweatwithkayla.activity.graphql.selections.GetWeeklyGoalsQuerySelections.__root)
  .build()

  /**
   * The query holds no state, so any two instances of this class are equal. hashCode uses the
   * class hash so that equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && this::class.java == other::class.java

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val weeklyGoals: WeeklyGoals
  ) : Query.Data

  /**
   * Only id is non-null here, so callers must handle a week where any of cardio, resistance or
   * recovery is absent.
   */
  data class WeeklyGoals(
    val id: String,
    val cardio: Cardio?,
    val resistance: Resistance?,
    val recovery: Recovery?
  )

  data class Cardio(
    val completed: Int,
    val total: Int,
    val minutesSpent: Int
  )

  data class Resistance(
    val completed: Int,
    val total: Int,
    val minutesSpent: Int
  )

  data class Recovery(
    val completed: Int,
    val total: Int,
    val minutesSpent: Int
  )

  companion object {
    const val OPERATION_ID: String =
        "7213046436b18a2a6eb49bcdee2299545781581eda7d6fdeb916337cc5235b10"

    /**
     * This is a getter rather than a const and returns the one-line form of the query shown in the
     * class comment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetWeeklyGoals { weeklyGoals { id cardio { completed total minutesSpent } resistance { completed total minutesSpent } recovery { completed total minutesSpent } } }"

    const val OPERATION_NAME: String = "GetWeeklyGoals"
  }
}
