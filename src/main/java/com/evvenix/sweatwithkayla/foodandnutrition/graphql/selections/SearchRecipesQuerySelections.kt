/*
 * Describes a recipe search query. recipeCollection is filtered by a where object built from two
 * operation variables, and each matching item is read through the RecipeSummary fragment. __root
 * holds the argument and nests __recipeCollection, which nests __items.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.selections.RecipeSummarySelections
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Recipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeCollection

public object SearchRecipesQuerySelections {
  /**
   * __typename is read next to a fragment whose type condition and only possible type is Recipe.
   * The fragment's fields live in RecipeSummarySelections.__root, so changes there alter what
   * every search result contains.
   */
  private val __items: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledFragment.Builder(
          typeCondition = "Recipe",
          possibleTypes = listOf("Recipe")
        )
        .selections(RecipeSummarySelections.__root)
        .build()
  )

  /**
   * items is a required list whose elements are nullable Recipes.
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
   * The where value has two keys: AND, a one-element list holding the filters variable, and
   * searchQuery, bound to the query variable. The caller must therefore provide both variables,
   * query and filters, and the filters value goes in as a single entry of that AND list.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "recipeCollection",
          type = RecipeCollection.type
        )
        .arguments(listOf(
          CompiledArgument.Builder(Query.__recipeCollection_where).value(
              mapOf<String, Any?>(
              "AND" to listOf(CompiledVariable("filters")),
              "searchQuery" to CompiledVariable("query")
              )
            ).build()
        ))
        .selections(__recipeCollection)
        .build()
  )
}
