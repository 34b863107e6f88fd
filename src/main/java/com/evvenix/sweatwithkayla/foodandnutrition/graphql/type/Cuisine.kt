/*
 * Describes the Cuisine object type, declared as implementing the shared Entry interface.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class Cuisine {
  companion object {
    val type: ObjectType = ObjectType.Builder("Cuisine").interfaces(listOf(Entry.type)).build()
  }
}
