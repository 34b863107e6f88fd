/*
 * Builds Apollo schema metadata for the GraphQL object type TimeFilter, declared as implementing
 * the interface in Entry.type.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class TimeFilter {
  companion object {
    val type: ObjectType = ObjectType.Builder("TimeFilter").interfaces(listOf(Entry.type)).build()
  }
}
