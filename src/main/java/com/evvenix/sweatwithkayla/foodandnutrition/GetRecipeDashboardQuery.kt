/*
 * Defines a fixed GraphQL query for Apollo Kotlin that fetches one nutrition dashboard. The class
 * supplies the operation text, name and id, and hands JSON parsing to a generated response adapter
 * that builds the nested data classes. Parsed data runs from Data to the preferences, then to its
 * recipe groups, then to each group's recipe collection, and ends in shared recipe summary
 * fragments. The query has no variables, so every instance is interchangeable.
 */
package com.evvenix.sweatwithkayla.foodandnutrition

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.adapter.GetRecipeDashboardQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetRecipeDashboardQuerySelections

class GetRecipeDashboardQuery : Query<GetRecipeDashboardQuery.Data> {
    /**
     * Equality and hashing depend only on the class because instances hold no state, so any two
     * instances count as the same operation.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // The query takes no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * obj() wraps the generated adapter so that Data is read as a JSON object.
     */
    override fun adapter(): Adapter<Data> = GetRecipeDashboardQuery_ResponseAdapter.Data.obj()

    /**
     * The root field named data is typed by the schema's Query type and carries the generated
     * selections that tell Apollo which response fields exist.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
        )
        .selections(GetRecipeDashboardQuerySelections.__root)
        .build()

    data class Data(
        val nutritionDashboardPreferences: NutritionDashboardPreferences?,
    ) : Query.Data

    data class NutritionDashboardPreferences(
        val code: String?,
        val collectionsCollection: CollectionsCollection?,
    )

    /**
     * recipeGroups is the document's alias for items, and this list is non-null even though its
     * parent objects may be null.
     */
    data class CollectionsCollection(
        val recipeGroups: List<RecipeGroup>,
    )

    data class RecipeGroup(
        val sys: Sys,
        val code: String?,
        val name: String?,
        val description: String?,
        val heroImage: HeroImage?,
        val recipesCollection: RecipesCollection?,
    )

    data class Sys(
        val id: String,
    )

    data class HeroImage(
        val url: String?,
    )

    data class RecipesCollection(
        val recipeSummaries: List<RecipeSummary>,
    )

    /**
     * __typename is kept beside the fragment so that the fragment's fields can be parsed into the
     * shared RecipeSummary fragment class.
     */
    data class RecipeSummary(
        val __typename: String,
        val recipeSummary: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary,
    )

    companion object {
        const val OPERATION_ID: String =
                "2b2d73c516e413be19c3a8efa587153dbbf64ae95370f6a16950f34f54e65959"

        /**
         * The document caps each group at six recipes and one image per recipe, and asks for
         * images at widths of 1080 and 540.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query GetRecipeDashboard { nutritionDashboardPreferences(id: \"4d4p4GoQCF4tnoRHuuIm3k\") { code collectionsCollection { recipeGroups: items { sys { id } code name description heroImage { url(transform: { width: 1080 } ) } recipesCollection(limit: 6) { recipeSummaries: items { __typename ...RecipeSummary } } } } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"

        const val OPERATION_NAME: String = "GetRecipeDashboard"
    }
}
