/*
 * Builds Apollo schema metadata naming the GraphQL object type RecipeCollection, with no
 * interfaces declared.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class RecipeCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecipeCollection").build()
  }
}
