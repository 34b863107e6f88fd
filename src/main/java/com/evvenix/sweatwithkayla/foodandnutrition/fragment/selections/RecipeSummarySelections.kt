/*
 * Describes, as a tree of compiled fields, what a recipe summary fragment requests. Each private
 * list is a nested selection, attached with selections() to its parent field in __root. Field
 * names, types, nullability and arguments given here define the response shape the runtime works
 * with, so editing one changes what the matching parser must accept.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Asset
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.AssetCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLInt
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.MealType
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Sys

// AUTO-GENERATED FILE. DO NOT MODIFY.
internal object RecipeSummarySelections {
  /**
   * Within sys, only id is selected, and it is a non-null string.
   */
  private val __sys: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Both mealType fields are nullable strings.
   */
  private val __mealType: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
      ).build()
  )

  /**
   * Each image url is requested with a transform argument whose map sets width to 540.
   */
  private val __items: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
      ).arguments(listOf(
        CompiledArgument.Builder(
        name = "transform",
        value = mapOf<String, Any?>(
        "width" to 540
        )
        ).build()
      )).build()
  )

  /**
   * items is a non-null list of Asset whose elements are not marked non-null.
   */
  private val __imagesCollection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "items",
      type = Asset.type.list().notNull()
      ).selections(__items).build()
  )

  /**
   * Among the top-level fields only sys is non-null; imagesCollection passes a limit argument of 1
   * and selects items through __imagesCollection.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "sys",
      type = Sys.type.notNull()
      ).selections(__sys).build(),
      CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
      name = "mealType",
      type = MealType.type
      ).selections(__mealType).build(),
      CompiledField.Builder(
      name = "totalTime",
      type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
      name = "yield",
      type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
      name = "imagesCollection",
      type = AssetCollection.type
      ).arguments(listOf(
        CompiledArgument.Builder(
        name = "limit",
        value = 1
        ).build()
      )).selections(__imagesCollection).build()
  )
}
