/*
 * Describes a GraphQL mutation that marks one recipe, given by id, as a favourite and reads back
 * the saved recipe and user ids. The Apollo client builds the request from document() and
 * serializeVariables(), then decodes the JSON reply into Data with adapter(). rootField() exposes
 * the same selection tree. Every level of the reply may be null except the two inner ids.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.AddRecipeToFavouritesMutation_ResponseAdapter

data class AddRecipeToFavouritesMutation(
    val id: String,
) : Mutation<AddRecipeToFavouritesMutation.Data> {

    companion object {
        /**
         * The GraphQL operation ID.
         */
        const val OPERATION_ID: String = "7a542993ac4701fa59b6e0eccfce4973a6dd656d80cb26642abaa544e20f1157"

        /**
         * The GraphQL operation name.
         */
        const val OPERATION_NAME: String = "AddRecipeToFavourites"
    }

    override fun id(): String = OPERATION_ID

    /**
     * The $id variable is declared non-null (ID!) and is passed to the server inside the input
     * object as recipeId.
     */
    override fun document(): String = "mutation AddRecipeToFavourites(\$id: ID!) { addRecipeToFavourites(input: { recipeId: \$id } ) { favouriteRecipe { recipeId userId } } }"

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // This key must match the $id variable declared in the document returned by document().
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    /**
     * Passing false reads Data straight from the response stream rather than buffering it first.
     */
    override fun adapter(): Adapter<Data> = AddRecipeToFavouritesMutation_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Mutation.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.AddRecipeToFavouritesMutationSelections.__root)
    .build()

    data class Data(
        val addRecipeToFavourites: AddRecipeToFavourites?,
    ) : Mutation.Data

    data class AddRecipeToFavourites(
        val favouriteRecipe: FavouriteRecipe?,
    )

    data class FavouriteRecipe(
        val recipeId: String,
        val userId: String,
    )
}
