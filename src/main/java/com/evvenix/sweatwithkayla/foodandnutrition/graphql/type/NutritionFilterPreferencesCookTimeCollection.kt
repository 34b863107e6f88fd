/*
 * Exposes one shared schema descriptor naming the NutritionFilterPreferencesCookTimeCollection
 * GraphQL object type, without interfaces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class NutritionFilterPreferencesCookTimeCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NutritionFilterPreferencesCookTimeCollection").build()
  }
}
