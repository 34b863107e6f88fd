package com.evvenix.sweatwithkayla.foodandnutrition.graphql

import a4.f_2
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter.GetRecipeDashboardQuery_ResponseAdapter
import sc.c_2
import sc.i_2
import sc.t_2
import sc.z_2

class GetRecipeDashboardQuery() : z_2<GetRecipeDashboardQuery.Data> {
    override fun b(): String = OPERATION_ID

    override fun c(): String =
        OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Nothing is written because this operation declares no variables.
     */
    override fun d(writer: wc.f_2, customScalarAdapters: i_2) {
    }

    override fun a(): f_2<Data> = c_2.c(GetRecipeDashboardQuery_ResponseAdapter.Data, false)

    /**
     * The query takes no variables, so any two instances are equal, and hashCode hashes only the
     * class to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == GetRecipeDashboardQuery::class

    override fun hashCode(): Int = GetRecipeDashboardQuery::class.hashCode()

    data class Data(
        val nutritionDashboardPreferences: NutritionDashboardPreferences?,
    ) : t_2

    data class NutritionDashboardPreferences(
        val code: String?,
        val collectionsCollection: CollectionsCollection?,
    )

    data class CollectionsCollection(
        val recipeGroups: List<RecipeGroup>,
    )

    data class Sys(
        val id: String,
    )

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
        val recipeSummaries: List<RecipeSummary>,
    )

    data class RecipeSummary(
        val __typename: String,
        val recipeSummary: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary,
    )

    companion object {
        /**
         * Kept with OPERATION_DOCUMENT as the identifier for this operation.
         */
        const val OPERATION_ID: String = "2b2d73c516e413be19c3a8efa587153dbbf64ae95370f6a16950f34f54e65959"

        /**
         * The preferences id is fixed in the text, so every request fetches the same dashboard.
         * Each group returns at most 6 recipe summaries. Each summary carries one image at width
         * 540, and each group's hero image is requested at width 1080.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetRecipeDashboard { nutritionDashboardPreferences(id: \"4d4p4GoQCF4tnoRHuuIm3k\") { code collectionsCollection { recipeGroups: items { sys { id } code name description heroImage { url(transform: { width: 1080 } ) } recipesCollection(limit: 6) { recipeSummaries: items { __typename ...RecipeSummary } } } } } }  fragment RecipeSummary on Recipe { sys { id } code name mealType { code name } totalTime yield imagesCollection(limit: 1) { items { url(transform: { width: 540 } ) } } }"

        const val OPERATION_NAME: String = "GetRecipeDashboard"
    }

}
