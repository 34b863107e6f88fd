/*
 * Describes the root Query type and the arguments taken by its recipe, recipe group and nutrition
 * preference fields.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Query {
  companion object {
    /**
     * Four fields take an argument named id, and each gets its own descriptor named after field
     * and argument, so they are not interchangeable by name alone.
     */
    val __nutritionDashboardPreferences_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val __nutritionFilterPreferences_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val __recipe_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    /**
     * The limit and where descriptors both belong to the recipeCollection field.
     */
    val __recipeCollection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __recipeCollection_where: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("where").build()

    val __recipeGroup_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
