/*
 * Lists the compiled fields a time filter summary fragment selects: a non-null sys object with a
 * non-null id, plus a nullable label string and nullable max and min integers.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLInt
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Sys

// AUTO-GENERATED FILE. DO NOT MODIFY.
internal object TimeFilterSummarySelections {
  /**
   * The id inside sys is the only non-null scalar here.
   */
  private val __sys: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "id",
    type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Field order here matches the RESPONSE_NAMES list used by
   * TimeFilterSummaryImpl_ResponseAdapter.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
    name = "sys",
    type = Sys.type.notNull()
    ).selections(__sys).build(),
      CompiledField.Builder(
    name = "label",
    type = GraphQLString.type
    ).build(),
      CompiledField.Builder(
    name = "max",
    type = GraphQLInt.type
    ).build(),
      CompiledField.Builder(
    name = "min",
    type = GraphQLInt.type
    ).build()
  )
}
