/*
 * Describes a GraphQL mutation that takes a recipe id and asks the server to drop that recipe from
 * the favourites. The id property is written as the $id variable, which the document passes as
 * recipeId inside the input object. The response adapter reads the reply into Data, where each
 * nested level may be null, ending in the recipe and user ids of the affected favourite.
 */
package com.evvenix.sweatwithkayla.foodandnutrition

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.adapter.RemoveRecipeFromFavouritesMutation_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.RemoveRecipeFromFavouritesMutation_VariablesAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.RemoveRecipeFromFavouritesMutationSelections

data class RemoveRecipeFromFavouritesMutation(
  val id: String,
) : Mutation<RemoveRecipeFromFavouritesMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = RemoveRecipeFromFavouritesMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Mutation.type).selections(RemoveRecipeFromFavouritesMutationSelections.__root).build()

  /**
   * Writes this mutation's id into the variables JSON; the document declares $id as ID!, which the
   * non-null id property always supplies.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    RemoveRecipeFromFavouritesMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val removeRecipeFromFavourites: RemoveRecipeFromFavourites?
  ) : Mutation.Data

  data class RemoveRecipeFromFavourites(
    val favouriteRecipe: FavouriteRecipe?
  )

  data class FavouriteRecipe(
    val recipeId: String,
    val userId: String
  )

  companion object {
    const val OPERATION_ID: String = "e63c433ce33d6e7106f762ddee89ca3848a67e7ee27659bdb73818e8b7f8dfa5"

    /**
     * Each ${'$'} yields a literal dollar sign, so the text reads ($id: ID!) rather than Kotlin
     * inserting a template value.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RemoveRecipeFromFavourites(${'$'}id: ID!) { removeRecipeFromFavourites(input: { recipeId: ${'$'}id } ) { favouriteRecipe { recipeId userId } } }"

    const val OPERATION_NAME: String = "RemoveRecipeFromFavourites"
  }
}
