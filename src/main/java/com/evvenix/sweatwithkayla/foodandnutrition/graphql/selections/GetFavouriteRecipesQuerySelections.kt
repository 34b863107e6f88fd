/*
 * Selects favourite recipes. recipeCollection is filtered by a where argument with favourite set
 * to true and capped at 300 items. Each item is read through the shared recipe summary fragment,
 * so its fields follow RecipeSummarySelections.__root.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Recipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeCollection

public object GetFavouriteRecipesQuerySelections {
  /**
   * __typename is requested because the fragment applies only when an item's type is Recipe. With
   * possibleTypes holding just Recipe, each item reporting that type gets the summary fields, and
   * any other type gets only __typename.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Recipe",
      possibleTypes = listOf(
        "Recipe"
      )
    )
    .selections(com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.selections.RecipeSummarySelections.__root)
    .build()
  )

  private val __recipeCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Recipe.type.list().notNull()
    )
    .selections(__items)
    .build()
  )

  /**
   * Both arguments are constants, so this query takes no variables. Changing the cap or the filter
   * means editing the values here.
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
      .value(300)
      .build(),
      CompiledArgument.Builder(
        Query.__recipeCollection_where
      )
      .value(mapOf("favourite" to true))
      .build()
    ))
    .selections(__recipeCollection)
    .build()
  )
}
