/*
 * Exposes one shared schema descriptor naming the AssetCollection GraphQL object type.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class AssetCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("AssetCollection").build()
  }
}
