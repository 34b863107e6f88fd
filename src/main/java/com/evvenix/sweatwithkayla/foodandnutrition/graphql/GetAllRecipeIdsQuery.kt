/*
 * Defines a GraphQL query without variables that fetches up to 500 recipes. For each recipe it
 * reads the id, name and code, plus the url of at most one image. Because there are no inputs,
 * serializeVariables() writes nothing. adapter() decodes the reply into Data. There the
 * collection, list entries, name, code, image collection and url can each be null, but sys and its
 * id cannot.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetAllRecipeIdsQuery_ResponseAdapter

class GetAllRecipeIdsQuery : Query<GetAllRecipeIdsQuery.Data> {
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

    override fun id(): String = OPERATION_ID
    /**
     * The server applies limit: 500, so recipes past the first 500 are never returned. Only the
     * first image of each recipe is requested.
     */
    override fun document(): String = "query GetAllRecipeIds { recipeCollection(limit: 500) { items { sys { id } name code imagesCollection(limit: 1) { items { url } } } } }"
    override fun name(): String = OPERATION_NAME
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}
    override fun adapter(): Adapter<Data> = GetAllRecipeIdsQuery_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetAllRecipeIdsQuerySelections.__root)
    .build()

    data class Data(
        val recipeCollection: RecipeCollection?,
    ) : Query.Data

    data class RecipeCollection(
        val items: List<Item?>,
    )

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
        val items: List<Item1?>,
    )

    data class Item1(
        val url: String?,
    )

    /**
     * There are no fields to compare, so equality depends only on the runtime class. Any two
     * instances are therefore equal and share one hash code.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetAllRecipeIdsQuery::class
    override fun hashCode(): Int = GetAllRecipeIdsQuery::class.hashCode()
}
