/*
 * Builds Apollo schema metadata naming the GraphQL object type RecipeMethod, without interfaces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class RecipeMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecipeMethod").build()
  }
}
