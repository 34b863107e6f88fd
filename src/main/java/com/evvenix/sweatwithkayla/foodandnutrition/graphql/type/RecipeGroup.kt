/*
 * Builds Apollo schema metadata for the GraphQL object type RecipeGroup, declared as implementing
 * Entry.type, plus a compiled argument definition named limit.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class RecipeGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecipeGroup").interfaces(listOf(Entry.type)).build()

    val __recipesCollection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()
  }
}
