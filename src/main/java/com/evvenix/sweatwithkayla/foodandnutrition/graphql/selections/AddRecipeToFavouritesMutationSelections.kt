/*
 * Describes the addRecipeToFavourites mutation. The operation variable id is placed as recipeId
 * inside the input argument, and the response is read as a payload holding a favouriteRecipe with
 * its recipeId and userId. The private lists nest into __root bottom-up, so each must be declared
 * before the list that uses it.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.AddRecipeToFavouritesPayload
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.FavouriteRecipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLID
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Mutation

public object AddRecipeToFavouritesMutationSelections {
  /**
   * Both ids are non-null, but favouriteRecipe itself is nullable, so a payload without it still
   * parses.
   */
  private val __favouriteRecipe: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recipeId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __addRecipeToFavourites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favouriteRecipe",
      type = FavouriteRecipe.type
    )
    .selections(__favouriteRecipe)
    .build()
  )

  /**
   * CompiledVariable("id") is resolved from the operation's id variable when the request is built,
   * so the input map carries no fixed recipe id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addRecipeToFavourites",
      type = AddRecipeToFavouritesPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__addRecipeToFavourites_input
      )
      .value(mapOf("recipeId" to CompiledVariable("id")))
      .build()
    ))
    .selections(__addRecipeToFavourites)
    .build()
  )
}
