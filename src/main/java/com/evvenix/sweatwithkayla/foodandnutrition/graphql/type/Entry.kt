/*
 * Describes the Entry interface type that several object types here list as implemented.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.InterfaceType

class Entry {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Entry").build()
  }
}
