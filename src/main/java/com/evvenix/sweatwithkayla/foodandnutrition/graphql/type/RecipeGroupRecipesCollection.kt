/*
 * Builds Apollo schema metadata naming the GraphQL object type RecipeGroupRecipesCollection, with
 * no interfaces declared.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class RecipeGroupRecipesCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecipeGroupRecipesCollection").build()
  }
}
