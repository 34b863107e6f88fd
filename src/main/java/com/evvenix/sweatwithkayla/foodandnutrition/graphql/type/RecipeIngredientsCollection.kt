/*
 * Builds Apollo schema metadata naming the GraphQL object type RecipeIngredientsCollection, with
 * no interfaces declared.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class RecipeIngredientsCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecipeIngredientsCollection").build()
  }
}
