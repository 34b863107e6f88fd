/*
 * Exposes one shared schema descriptor naming the
 * NutritionFilterPreferencesDietaryPreferencesCollection GraphQL object type, without interfaces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class NutritionFilterPreferencesDietaryPreferencesCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NutritionFilterPreferencesDietaryPreferencesCollection").build()
  }
}
