/*
 * Describes a GraphQL query that searches recipes by optional free text together with a required
 * RecipeFilter, and returns summary fields for each match. The constructor's query and filters
 * become the $query and $filters variables that serializeVariables writes. The document puts them
 * together in the where clause of recipeCollection. The reply is decoded through adapter() into
 * Data, RecipeCollection and Item, and each Item carries its __typename and the RecipeSummary
 * fragment's fields. The fragment text is appended to the document so that the ...RecipeSummary
 * spread can be resolved.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.SearchRecipesQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter.RecipeFilter_InputAdapter

data class SearchRecipesQuery(
    val query: Optional<String?> = Optional.Absent,
    val filters: RecipeFilter,
) : Query<SearchRecipesQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The optional query is only written when it is present.
        if (query is Optional.Present) {
            writer.name("query")
            // present() makes the adapter unwrap the Present value before writing it, so
            // Present("salad") is written as "salad" and Present(null) is written as null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, query)
        }
        // filters is always written because the document declares it as RecipeFilter!, and its
        // input adapter serialises the filter as a nested JSON object.
        writer.name("filters")
        RecipeFilter_InputAdapter.obj(false).toJson(writer, customScalarAdapters, filters)
    }

    override fun adapter(): Adapter<Data> = SearchRecipesQuery_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.SearchRecipesQuerySelections.__root)
    .build()

    data class Data(
        val recipeCollection: RecipeCollection?,
    ) : Query.Data

    data class RecipeCollection(
        val items: List<Item?>,
    )

    /**
     * __typename is read alongside the fragment fields, and recipeSummary holds that item's
     * RecipeSummary fragment data. Null entries in items stay null.
     */
    data class Item(
        val __typename: String,
        val recipeSummary: RecipeSummary,
    )

    companion object {
        const val OPERATION_ID: String = "311aea13aa553e3bef64a1770c5907ce49c5902a603b6b27e12067ae22451fde"

        const val OPERATION_NAME: String = "SearchRecipes"

        /**
         * imagesCollection is limited to one image, and its url is requested with a width
         * transform of 540, so each summary carries at most one image URL.
         */
        private const val OPERATION_DOCUMENT: String =
            "query SearchRecipes(\$query: String, \$filters: RecipeFilter!) { recipeCollection(where: { searchQuery: \$query AND: [\$filters] } ) { items { __typename ...RecipeSummary } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"
    }
}
