package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.AddRecipeToFavouritesMutation_ResponseAdapter
import sc.c_2
import sc.i_2
import sc.r_2
import sc.t_2

/**
 * The mutation's only input is id, which is sent as the recipeId of addRecipeToFavourites.
 */
data class AddRecipeToFavouritesMutation(
    val id: String,
) : r_2<AddRecipeToFavouritesMutation.Data> {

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

    override fun b(): String = OPERATION_ID

    override fun c(): String = "mutation AddRecipeToFavourites(\$id: ID!) { addRecipeToFavourites(input: { recipeId: \$id } ) { favouriteRecipe { recipeId userId } } }"

    override fun name(): String = OPERATION_NAME

    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {
        // This key must match the $id variable declared in the document returned by c().
        writer.B0("id")
        c_2.a.f(writer, customScalarAdapters, id)
    }

    override fun a(): f_2<Data> = c_2.c(AddRecipeToFavouritesMutation_ResponseAdapter.Data, false)

    /**
     * Both addRecipeToFavourites and its favouriteRecipe are nullable, so callers must check each
     * one before reading recipeId or userId.
     */
    data class Data(
        val addRecipeToFavourites: AddRecipeToFavourites?,
    ) : t_2

    data class AddRecipeToFavourites(
        val favouriteRecipe: FavouriteRecipe?,
    )

    data class FavouriteRecipe(
        val recipeId: String,
        val userId: String,
    )
}
