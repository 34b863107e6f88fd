/*
 * Exposes one shared schema descriptor naming the NutritionFilterPreferencesCuisinesCollection
 * GraphQL object type, without interfaces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class NutritionFilterPreferencesCuisinesCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NutritionFilterPreferencesCuisinesCollection").build()
  }
}
