/*
 * Describes one GraphQL query that fetches a recipe group by its id, along with its header fields
 * and a list of recipe summaries. Apollo calls document(), name() and id() to identify the request
 * and serializeVariables() to send the id. It then parses the response through adapter() into the
 * nested Data classes below. Instances hold only the id, so equality and hashing depend on it
 * alone.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetRecipeCollectionDetailQuery_ResponseAdapter

class GetRecipeCollectionDetailQuery(val id: String) : Query<GetRecipeCollectionDetailQuery.Data> {

    override fun adapter(): Adapter<Data> {
        // Adapts the generated Data response adapter into an object adapter with the buffered flag
        // set to false.
        return GetRecipeCollectionDetailQuery_ResponseAdapter.Data.obj(false)
    }

    /**
     * The root field is typed as the schema's Query type and carries this operation's generated
     * selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetRecipeCollectionDetailQuerySelections.__root)
    .build()

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    override fun id(): String {
        return OPERATION_ID
    }

    /**
     * Writes the single required $id variable under the key "id", matching the name declared in
     * OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Two queries with the same id compare equal, which agrees with hashCode below.
        if (other !is GetRecipeCollectionDetailQuery) return false

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "GetRecipeCollectionDetailQuery(" + "id=" + id + ")"
    }

    companion object {
        const val OPERATION_ID = "aecba47f86c9e03625b67b113db218e09afa9e7ec389435688935ed3a181c142"

        /**
         * ${'$'} emits a literal dollar sign inside the Kotlin string, and the RecipeSummary
         * fragment text is appended after the query.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetRecipeCollectionDetail(${'$'}id: String!) { recipeGroup(id: ${'$'}id) { sys { id } code name description heroImage { url(transform: { width: 1080 } ) } recipesCollection { recipeSummaries: items { __typename ...RecipeSummary } } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"

        const val OPERATION_NAME: String = "GetRecipeCollectionDetail"
    }

    data class Data(
        val recipeGroup: RecipeGroup?,
    ) : Query.Data

    data class HeroImage(
        val url: String?,
    )

    data class RecipeGroup(
        val sys: Sys,
        val code: String?,
        val name: String?,
        val description: String?,
        val heroImage: HeroImage?,
        val recipesCollection: RecipesCollection?,
    )

    /**
     * Each item spreads the RecipeSummary fragment, so its fields sit in the nested fragment model
     * next to __typename.
     */
    data class RecipeSummary(
        val __typename: String,
        val recipeSummary: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary,
    )

    /**
     * The list itself is non-null, but any element in it may be null.
     */
    data class RecipesCollection(
        val recipeSummaries: List<RecipeSummary?>,
    )

    data class Sys(
        val id: String,
    )
}
