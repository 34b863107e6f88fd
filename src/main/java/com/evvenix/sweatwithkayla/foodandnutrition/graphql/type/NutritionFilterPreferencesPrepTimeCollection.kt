/*
 * Exposes one shared schema descriptor naming the NutritionFilterPreferencesPrepTimeCollection
 * GraphQL object type, without interfaces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class NutritionFilterPreferencesPrepTimeCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NutritionFilterPreferencesPrepTimeCollection").build()
  }
}
