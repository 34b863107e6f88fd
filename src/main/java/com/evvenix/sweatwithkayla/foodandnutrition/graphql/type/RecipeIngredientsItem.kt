/*
 * Describes the GraphQL union RecipeIngredientsItem, whose possible members are the Ingredient and
 * IngredientHeading object types.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.UnionType

class RecipeIngredientsItem {
  companion object {
    val type: UnionType = UnionType("RecipeIngredientsItem", Ingredient.type, IngredientHeading.type)
  }
}
