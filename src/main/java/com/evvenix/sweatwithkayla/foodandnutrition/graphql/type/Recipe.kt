/*
 * Builds Apollo schema metadata for the GraphQL object type Recipe, declared as implementing the
 * interface in Entry.type, plus an argument definition named limit.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Recipe {
  companion object {
    val type: ObjectType = ObjectType.Builder("Recipe").interfaces(listOf(Entry.type)).build()

    val __imagesCollection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()
  }
}
