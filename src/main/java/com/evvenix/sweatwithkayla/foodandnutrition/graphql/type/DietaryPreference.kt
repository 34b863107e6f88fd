/*
 * Describes the DietaryPreference object type, declared as implementing the shared Entry interface
 * descriptor.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class DietaryPreference {
  companion object {
    val type: ObjectType = ObjectType.Builder("DietaryPreference").interfaces(listOf(Entry.type)).build()
  }
}
