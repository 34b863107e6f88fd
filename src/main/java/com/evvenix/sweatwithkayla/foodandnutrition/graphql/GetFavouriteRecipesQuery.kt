/*
 * Defines a GraphQL query without variables for favourite recipes: those where favourite is true,
 * capped at 300. Each item's fields come from the RecipeSummary fragment. The document string
 * holds the query followed by the fragment definition, and the selection tree from rootField()
 * mirrors it. adapter() decodes the reply into Data, and each item carries __typename plus a
 * RecipeSummary object.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetFavouriteRecipesQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary

class GetFavouriteRecipesQuery : Query<GetFavouriteRecipesQuery.Data> {
    companion object {
        /**
         * The GraphQL operation ID.
         */
        const val OPERATION_ID: String = "d425d4abedb6dc8c4dfe9ca398bfa06c19dc26d5e00f28af7732e05c5579b6cc"
        /**
         * Removing the fragment text after the query would leave ...RecipeSummary undefined. The
         * image url asks the server for a width of 540.
         */
        private const val OPERATION_DOCUMENT: String =
            "query GetFavouriteRecipes { recipeCollection(where: { favourite: true } , limit: 300) { items { __typename ...RecipeSummary } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"

        /**
         * The GraphQL operation name.
         */
        const val OPERATION_NAME: String = "GetFavouriteRecipes"
    }

    override fun id(): String = OPERATION_ID
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}
    override fun adapter(): Adapter<Data> = GetFavouriteRecipesQuery_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetFavouriteRecipesQuerySelections.__root)
    .build()

    data class Data(
        val recipeCollection: RecipeCollection?,
    ) : Query.Data

    data class RecipeCollection(
        val items: List<Item?>,
    )

    /**
     * __typename is selected next to the fragment spread in the document. recipeSummary holds the
     * fragment's fields and is non-null, though the list entry itself may be null.
     */
    data class Item(
        val __typename: String,
        val recipeSummary: RecipeSummary,
    )

    override fun equals(other: Any?): Boolean = other != null && other::class == GetFavouriteRecipesQuery::class
    override fun hashCode(): Int = GetFavouriteRecipesQuery::class.hashCode()
}
