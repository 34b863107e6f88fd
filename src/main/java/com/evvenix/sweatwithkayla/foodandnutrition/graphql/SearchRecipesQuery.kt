package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.SearchRecipesQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter.RecipeFilter_InputAdapter
import sc.c_2
import sc.i_2
import sc.t_2
import sc.v_2
import sc.w_2
import sc.x_2
import sc.z_2

/**
 * Only query has a default. filters must always be supplied because the document declares $filters
 * as RecipeFilter!.
 */
data class SearchRecipesQuery(
    val query: x_2<String> = v_2.a,
    val filters: RecipeFilter,
) : z_2<SearchRecipesQuery.Data> {
    override fun b(): String = OPERATION_ID

    override fun c(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {
        // The optional query is only written when it is present.
        if (query is w_2) {
            writer.B0("query")
            c_2.d(c_2.e).i(writer, customScalarAdapters, query)
        }
        // filters is written on every call, since the document marks it as required.
        writer.B0("filters")
        c_2.c(RecipeFilter_InputAdapter, false).f(writer, customScalarAdapters, filters)
    }

    override fun a(): f_2<Data> = c_2.c(SearchRecipesQuery_ResponseAdapter.Data, false)

    data class Data(
        val recipeCollection: RecipeCollection?,
    ) : t_2

    data class RecipeCollection(
        val items: List<Item>,
    )

    data class Item(
        val __typename: String,
        val recipeSummary: RecipeSummary,
    )

    companion object {
        const val OPERATION_ID: String = "311aea13aa553e3bef64a1770c5907ce49c5902a603b6b27e12067ae22451fde"

        const val OPERATION_NAME: String = "SearchRecipes"

        /**
         * The document combines searchQuery with $filters wrapped in a one-element AND list. The
         * RecipeSummary fragment asks for at most one image, transformed to width 540.
         */
        private const val OPERATION_DOCUMENT: String =
            "query SearchRecipes(\$query: String, \$filters: RecipeFilter!) { recipeCollection(where: { searchQuery: \$query AND: [\$filters] } ) { items { __typename ...RecipeSummary } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"
    }
}
