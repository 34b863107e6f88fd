/*
 * Builds Apollo schema metadata naming the GraphQL object type RecipeStorageAndReheating, with no
 * interfaces declared.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class RecipeStorageAndReheating {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecipeStorageAndReheating").build()
  }
}
