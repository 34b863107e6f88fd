/*
 * Exposes one shared schema descriptor naming the AddRecipeToFavouritesPayload GraphQL object
 * type.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class AddRecipeToFavouritesPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddRecipeToFavouritesPayload").build()
  }
}
