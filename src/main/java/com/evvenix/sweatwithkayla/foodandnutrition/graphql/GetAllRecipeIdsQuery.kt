package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetAllRecipeIdsQuery_ResponseAdapter
import sc.c_2
import sc.i_2
import sc.t_2
import sc.z_2

class GetAllRecipeIdsQuery : z_2<GetAllRecipeIdsQuery.Data> {
    companion object {
        /**
         * The GraphQL operation ID.
         */
        const val OPERATION_ID: String = "7a3dfd1a275024f1cb1a4ded2afac67f9fd050fef58cd38859f62d3978836ff1"
        /**
         * The GraphQL operation name.
         */
        const val OPERATION_NAME: String = "GetAllRecipeIds"
    }

    override fun b(): String = OPERATION_ID
    /**
     * Only the first 500 recipes come back and nothing here pages further. Each recipe asks for at
     * most one image.
     */
    override fun c(): String = "query GetAllRecipeIds { recipeCollection(limit: 500) { items { sys { id } name code imagesCollection(limit: 1) { items { url } } } } }"
    override fun name(): String = OPERATION_NAME
    /**
     * The query declares no variables, so nothing is written.
     */
    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {}
    override fun a(): f_2<Data> = c_2.c(GetAllRecipeIdsQuery_ResponseAdapter.Data, false)

    data class Data(
        val recipeCollection: RecipeCollection?,
    ) : t_2

    data class RecipeCollection(
        val items: List<Item>,
    )

    /**
     * Only sys.id is guaranteed; name, code and image url may all be null.
     */
    data class Item(
        val sys: Sys,
        val name: String?,
        val code: String?,
        val imagesCollection: ImagesCollection?,
    )

    data class Sys(
        val id: String,
    )

    data class ImagesCollection(
        val items: List<Item1>,
    )

    data class Item1(
        val url: String?,
    )

    /**
     * With no fields, every instance is equal to every other one. Instances of a subclass are
     * never equal to this class, because the check compares exact classes.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetAllRecipeIdsQuery::class
    override fun hashCode(): Int = GetAllRecipeIdsQuery::class.hashCode()
}
