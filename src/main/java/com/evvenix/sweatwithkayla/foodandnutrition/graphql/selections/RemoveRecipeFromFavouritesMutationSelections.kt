/*
 * Describes the removeRecipeFromFavourites mutation. It sends an input object whose recipeId comes
 * from the operation variable id, then reads back the favouriteRecipe's recipeId and userId.
 * __root carries the argument and nests __removeRecipeFromFavourites, which nests
 * __favouriteRecipe.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.FavouriteRecipe
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLID
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Mutation
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RemoveRecipeFromFavouritesPayload

public object RemoveRecipeFromFavouritesMutationSelections {
  /**
   * Both ids are non-null GraphQL IDs, but favouriteRecipe itself is nullable, so a payload
   * without it still fits this shape.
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

  private val __removeRecipeFromFavourites: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "favouriteRecipe",
          type = FavouriteRecipe.type
        )
        .selections(__favouriteRecipe)
        .build()
  )

  /**
   * The input map has a single key, recipeId, bound to a variable named id. The caller's variables
   * must therefore supply id, not recipeId.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "removeRecipeFromFavourites",
          type = RemoveRecipeFromFavouritesPayload.type
        )
        .arguments(listOf(
          CompiledArgument.Builder(Mutation.__removeRecipeFromFavourites_input).value(
              mapOf<String, Any?>("recipeId" to CompiledVariable("id"))
            ).build()
        ))
        .selections(__removeRecipeFromFavourites)
        .build()
  )
}
