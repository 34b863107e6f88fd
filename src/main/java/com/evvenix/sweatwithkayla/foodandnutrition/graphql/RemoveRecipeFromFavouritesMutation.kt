/*
 * Describes a GraphQL mutation that asks the server to remove one recipe from favourites, with the
 * recipe chosen by the id passed to the constructor. An Apollo client sends document() under
 * name() and id() and writes the single variable through serializeVariables. It then decodes the
 * reply via adapter() into Data, RemoveRecipeFromFavourites and FavouriteRecipe. Because this is a
 * data class, two mutations with the same id compare equal.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.RemoveRecipeFromFavouritesMutation_ResponseAdapter

data class RemoveRecipeFromFavouritesMutation(
    val id: String,
) : Mutation<RemoveRecipeFromFavouritesMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The key must be "id" to match the $id variable in the document, which then fills
        // recipeId in the input object. StringAdapter writes the value as a JSON string, so an id
        // of abc123 becomes {"id": "abc123"}.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun adapter(): Adapter<Data> =
        RemoveRecipeFromFavouritesMutation_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Mutation.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.RemoveRecipeFromFavouritesMutationSelections.__root)
    .build()

    /**
     * Both the payload and its favouriteRecipe are nullable, so a reply can carry no recipe at
     * all. When a recipe is present, its recipeId and userId are non-null strings read from the
     * reply.
     */
    data class Data(
        val removeRecipeFromFavourites: RemoveRecipeFromFavourites?,
    ) : Mutation.Data

    data class RemoveRecipeFromFavourites(
        val favouriteRecipe: FavouriteRecipe?,
    )

    data class FavouriteRecipe(
        val recipeId: String,
        val userId: String,
    )

    companion object {
        const val OPERATION_ID: String = "e63c433ce33d6e7106f762ddee89ca3848a67e7ee27659bdb73818e8b7f8dfa5"

        const val OPERATION_NAME: String = "RemoveRecipeFromFavourites"

        /**
         * The $ signs are escaped so that Kotlin keeps them as GraphQL variable markers rather
         * than treating them as string templates.
         */
        private const val OPERATION_DOCUMENT: String =
            "mutation RemoveRecipeFromFavourites(\$id: ID!) { removeRecipeFromFavourites(input: { recipeId: \$id } ) { favouriteRecipe { recipeId userId } } }"
    }
}
