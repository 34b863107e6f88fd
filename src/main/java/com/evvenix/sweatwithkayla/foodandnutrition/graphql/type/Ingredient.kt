/*
 * Describes the Ingredient object type, declared as implementing the shared Entry interface
 * descriptor.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class Ingredient {
  companion object {
    val type: ObjectType = ObjectType.Builder("Ingredient").interfaces(listOf(Entry.type)).build()
  }
}
