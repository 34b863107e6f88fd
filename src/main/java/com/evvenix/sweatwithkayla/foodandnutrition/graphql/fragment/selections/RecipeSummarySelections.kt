/*
 * Describes the fields read for one recipe summary: a non-null sys id, code, name, meal type,
 * total time, yield and first image. The private lists hold the sub-selections nested under sys,
 * mealType and imagesCollection. Other operations embed __root inside a Recipe fragment, so a
 * field added or removed here changes every query that spreads it. Each list refers only to lists
 * declared above it, because object properties initialize in textual order and a reference to a
 * later one would read null.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Asset
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.AssetCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLInt
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.MealType
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Recipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Sys

public object RecipeSummarySelections {
  private val __sys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Meal type code and name are both nullable, so a recipe can come back with a meal type that
   * lacks either value.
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
   * The transform argument with width 540 asks for each image URL already resized to that width,
   * not the untransformed asset URL.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Asset.__url_transform
      )
      .value(mapOf("width" to 540))
      .build()
    ))
    .build()
  )

  /**
   * The items list itself is non-null, but its elements may be null, so readers must cope with
   * null assets inside it.
   */
  private val __imagesCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Asset.type.list().notNull()
    )
    .selections(__items)
    .build()
  )

  /**
   * The limit argument of 1 on imagesCollection returns at most one image per recipe. Only sys and
   * its id are non-null; every other field here may be null in the response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sys",
      type = Sys.type.notNull()
    )
    .selections(__sys)
    .build(),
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
    )
    .selections(__mealType)
    .build(),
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
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Recipe.__imagesCollection_limit
      )
      .value(1)
      .build()
    ))
    .selections(__imagesCollection)
    .build()
  )
}
