/*
 * Describes the Food object type, declared as implementing the shared Entry interface.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class Food {
  companion object {
    val type: ObjectType = ObjectType.Builder("Food").interfaces(listOf(Entry.type)).build()
  }
}
