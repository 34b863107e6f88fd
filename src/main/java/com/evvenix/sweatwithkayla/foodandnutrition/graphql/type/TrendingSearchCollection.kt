/*
 * Builds Apollo schema metadata naming the GraphQL object type TrendingSearchCollection, with no
 * interfaces declared.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class TrendingSearchCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("TrendingSearchCollection").build()
  }
}
