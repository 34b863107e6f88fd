package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetFavouriteRecipesQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary
import sc.c_2
import sc.i_2
import sc.t_2
import sc.z_2

class GetFavouriteRecipesQuery : z_2<GetFavouriteRecipesQuery.Data> {
    companion object {
        /**
         * The GraphQL operation ID.
         */
        const val OPERATION_ID: String = "d425d4abedb6dc8c4dfe9ca398bfa06c19dc26d5e00f28af7732e05c5579b6cc"
        /**
         * The query spreads RecipeSummary, so the fragment definition must stay in this same
         * string. Favourites are capped at 300 with no paging, and each recipe has at most one
         * image, requested at width 540.
         */
        private const val OPERATION_DOCUMENT: String =
            "query GetFavouriteRecipes { recipeCollection(where: { favourite: true } , limit: 300) { items { __typename ...RecipeSummary } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"

        /**
         * The GraphQL operation name.
         */
        const val OPERATION_NAME: String = "GetFavouriteRecipes"
    }

    override fun b(): String = OPERATION_ID
    override fun c(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    /**
     * The query declares no variables, so nothing is written.
     */
    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {}
    override fun a(): f_2<Data> = c_2.c(GetFavouriteRecipesQuery_ResponseAdapter.Data, false)

    data class Data(
        val recipeCollection: RecipeCollection?,
    ) : t_2

    data class RecipeCollection(
        val items: List<Item>,
    )

    /**
     * __typename is requested next to the fragment spread. recipeSummary holds that fragment's
     * fields.
     */
    data class Item(
        val __typename: String,
        val recipeSummary: RecipeSummary,
    )

    /**
     * With no fields, equality depends only on the exact class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetFavouriteRecipesQuery::class
    override fun hashCode(): Int = GetFavouriteRecipesQuery::class.hashCode()
}
