/*
 * Builds the selection tree for fetching up to 500 recipes with their id, name, code and first
 * image URL. The lists nest bottom-up: __sys and __imagesCollection, which wraps __items1, sit
 * inside each recipe's __items. __recipeCollection wraps __items under the root recipeCollection
 * field. Declaration order matters, because each object property can only read lists initialized
 * above it.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Asset
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.AssetCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Recipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Sys

public object GetAllRecipeIdsQuerySelections {
  private val __sys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The url here carries no transform argument, unlike the recipe summary fragment, so the asset
   * URL comes back without a requested width.
   */
  private val __items1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  private val __imagesCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Asset.type.list().notNull()
    )
    .selections(__items1)
    .build()
  )

  /**
   * Per recipe, only sys and its id are non-null; name, code and imagesCollection may be null. The
   * imagesCollection limit of 1 keeps at most one asset per recipe.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sys",
      type = Sys.type.notNull()
    )
    .selections(__sys)
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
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

  /**
   * items is a non-null list that may still hold null recipes.
   */
  private val __recipeCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Recipe.type.list().notNull()
    )
    .selections(__items)
    .build()
  )

  /**
   * The limit of 500 caps how many recipes one response carries; recipes past that count are not
   * returned by this query.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recipeCollection",
      type = RecipeCollection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__recipeCollection_limit
      )
      .value(500)
      .build()
    ))
    .selections(__recipeCollection)
    .build()
  )
}
