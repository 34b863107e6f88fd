/*
 * Exposes one shared schema descriptor naming the NutritionFilterPreferencesMealTypesCollection
 * GraphQL object type, without interfaces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class NutritionFilterPreferencesMealTypesCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NutritionFilterPreferencesMealTypesCollection").build()
  }
}
