/*
 * Describes the MealType object type, declared as implementing the shared Entry interface
 * descriptor.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class MealType {
  companion object {
    val type: ObjectType = ObjectType.Builder("MealType").interfaces(listOf(Entry.type)).build()
  }
}
