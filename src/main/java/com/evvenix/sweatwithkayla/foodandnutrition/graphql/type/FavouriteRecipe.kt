/*
 * Exposes one shared schema descriptor naming the FavouriteRecipe GraphQL object type, without
 * interfaces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class FavouriteRecipe {
  companion object {
    val type: ObjectType = ObjectType.Builder("FavouriteRecipe").build()
  }
}
