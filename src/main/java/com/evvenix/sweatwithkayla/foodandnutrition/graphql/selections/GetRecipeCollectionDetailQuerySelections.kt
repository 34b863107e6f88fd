/*
 * Fetches one recipe group by the operation's id variable. It reads the group's id, code, name,
 * description, a hero image URL sized to width 1080, and its recipes as summaries. Nesting runs
 * bottom-up: __items spreads the recipe summary fragment and sits under __recipesCollection. That
 * and __sys and __heroImage sit under __recipeGroup, which __root wraps. Each list is declared
 * before the one that reads it, because object properties initialize in textual order.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Asset
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Recipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeGroup
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeGroupRecipesCollection
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Sys

public object GetRecipeCollectionDetailQuerySelections {
  private val __sys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Width 1080 asks for a larger image than the 540-wide recipe thumbnails in the summary
   * fragment. The url stays nullable, as does heroImage itself.
   */
  private val __heroImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Asset.__url_transform
      )
      .value(mapOf("width" to 1080))
      .build()
    ))
    .build()
  )

  /**
   * __typename lets the fragment apply only to items whose type is Recipe, which is the sole
   * possible type listed.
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

  /**
   * The alias makes the schema field items arrive under the response key recipeSummaries, so
   * parsers and cache readers must look up that key rather than items. No limit argument is
   * passed, so the server's default count applies.
   */
  private val __recipesCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Recipe.type.list().notNull()
    )
    .alias("recipeSummaries")
    .selections(__items)
    .build()
  )

  /**
   * Only sys and its id are non-null; every other group field, including recipesCollection, may be
   * null.
   */
  private val __recipeGroup: List<CompiledSelection> = listOf(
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
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "heroImage",
      type = Asset.type
    )
    .selections(__heroImage)
    .build(),
    CompiledField.Builder(
      name = "recipesCollection",
      type = RecipeGroupRecipesCollection.type
    )
    .selections(__recipesCollection)
    .build()
  )

  /**
   * recipeGroup is nullable, so an id that matches no group yields a null group rather than a
   * parse failure.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recipeGroup",
      type = RecipeGroup.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Query.__recipeGroup_id
      )
      .value(CompiledVariable("id"))
      .build()
    ))
    .selections(__recipeGroup)
    .build()
  )
}
