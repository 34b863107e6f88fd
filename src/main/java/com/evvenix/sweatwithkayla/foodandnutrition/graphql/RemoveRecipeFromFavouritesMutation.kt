package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.RemoveRecipeFromFavouritesMutation_ResponseAdapter
import sc.c_2
import sc.i_2
import sc.r_2
import sc.t_2

/**
 * As a data class, equality and hashCode follow id, so two removals of the same recipe compare
 * equal.
 */
data class RemoveRecipeFromFavouritesMutation(
    val id: String,
) : r_2<RemoveRecipeFromFavouritesMutation.Data> {
    override fun b(): String = OPERATION_ID

    override fun c(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The variable is written under "id" to match $id in the document, which sends it to the
     * server as recipeId.
     */
    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {
        writer.B0("id")
        c_2.a.f(writer, customScalarAdapters, id)
    }

    override fun a(): f_2<Data> =
        c_2.c(RemoveRecipeFromFavouritesMutation_ResponseAdapter.Data, false)

    data class Data(
        val removeRecipeFromFavourites: RemoveRecipeFromFavourites?,
    ) : t_2

    /**
     * Both this payload and favouriteRecipe may be null. When favouriteRecipe is present, recipeId
     * and userId are non-null.
     */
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

        private const val OPERATION_DOCUMENT: String =
            "mutation RemoveRecipeFromFavourites(\$id: ID!) { removeRecipeFromFavourites(input: { recipeId: \$id } ) { favouriteRecipe { recipeId userId } } }"
    }
}
