/*
 * Exposes one shared schema descriptor naming the
 * NutritionDashboardPreferencesCollectionsCollection GraphQL object type, without interfaces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class NutritionDashboardPreferencesCollectionsCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("NutritionDashboardPreferencesCollectionsCollection").build()
  }
}
