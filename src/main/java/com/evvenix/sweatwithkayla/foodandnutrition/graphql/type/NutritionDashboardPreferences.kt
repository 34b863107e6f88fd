/*
 * Describes the NutritionDashboardPreferences object type, declared as implementing the shared
 * Entry interface descriptor.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class NutritionDashboardPreferences {
  companion object {
    val type: ObjectType = ObjectType.Builder("NutritionDashboardPreferences").interfaces(listOf(Entry.type)).build()
  }
}
