/*
 * Describes the NutritionFilterPreferences object type, declared as implementing the shared Entry
 * interface descriptor.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class NutritionFilterPreferences {
  companion object {
    val type: ObjectType = ObjectType.Builder("NutritionFilterPreferences").interfaces(listOf(Entry.type)).build()
  }
}
