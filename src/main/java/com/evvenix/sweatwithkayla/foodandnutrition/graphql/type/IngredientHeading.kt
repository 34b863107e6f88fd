/*
 * Describes the IngredientHeading object type, declared as implementing the shared Entry interface
 * descriptor.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class IngredientHeading {
  companion object {
    val type: ObjectType = ObjectType.Builder("IngredientHeading").interfaces(listOf(Entry.type)).build()
  }
}
