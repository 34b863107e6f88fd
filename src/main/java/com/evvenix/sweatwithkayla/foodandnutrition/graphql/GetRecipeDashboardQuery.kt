/*
 * Describes one fixed Apollo GraphQL query that loads the nutrition dashboard: its recipe groups,
 * and up to six recipe summaries for each group. Apollo reads the operation id, text and name from
 * the companion constants. It uses the response adapter to parse the reply into the nested data
 * classes, and the root field's selections to map that reply to cached records. The data classes
 * mirror the selection tree: preferences, then groups, then recipes, then each summary wrapped
 * with its fragment.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetRecipeDashboardQuery_ResponseAdapter

class GetRecipeDashboardQuery() : Query<GetRecipeDashboardQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Writes nothing, because the query takes no variables; the dashboard id is a literal inside
     * the query text.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    }

    override fun adapter(): Adapter<Data> = GetRecipeDashboardQuery_ResponseAdapter.Data.obj(false)

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type
    )
    .selections(selections = com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetRecipeDashboardQuerySelections.__root)
    .build()

    /**
     * The query holds no state, so any two instances are equal and share one hash code.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetRecipeDashboardQuery::class

    override fun hashCode(): Int = GetRecipeDashboardQuery::class.hashCode()

    data class Data(
        val nutritionDashboardPreferences: NutritionDashboardPreferences?,
    ) : Query.Data

    data class NutritionDashboardPreferences(
        val code: String?,
        val collectionsCollection: CollectionsCollection?,
    )

    data class CollectionsCollection(
        val recipeGroups: List<RecipeGroup?>,
    )

    data class Sys(
        val id: String,
    )

    /**
     * Only sys is non-null here; code, name, description, image and recipes may all come back
     * null.
     */
    data class RecipeGroup(
        val sys: Sys,
        val code: String?,
        val name: String?,
        val description: String?,
        val heroImage: HeroImage?,
        val recipesCollection: RecipesCollection?,
    )

    data class HeroImage(
        val url: String?,
    )

    data class RecipesCollection(
        val recipeSummaries: List<RecipeSummary?>,
    )

    /**
     * The type name is selected beside the fragment spread, and the recipeSummary field holds the
     * fragment's fields for that item.
     */
    data class RecipeSummary(
        val __typename: String,
        val recipeSummary: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary,
    )

    companion object {
        const val OPERATION_ID: String = "2b2d73c516e413be19c3a8efa587153dbbf64ae95370f6a16950f34f54e65959"

        /**
         * Sent text carries the RecipeSummary fragment; it asks for hero images 1080 wide and one
         * recipe image 540 wide.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetRecipeDashboard { nutritionDashboardPreferences(id: \"4d4p4GoQCF4tnoRHuuIm3k\") { code collectionsCollection { recipeGroups: items { sys { id } code name description heroImage { url(transform: { width: 1080 } ) } recipesCollection(limit: 6) { recipeSummaries: items { __typename ...RecipeSummary } } } } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"

        const val OPERATION_NAME: String = "GetRecipeDashboard"
    }

}
