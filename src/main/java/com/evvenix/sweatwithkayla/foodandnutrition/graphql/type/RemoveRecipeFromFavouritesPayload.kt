/*
 * Builds Apollo schema metadata naming the GraphQL object type RemoveRecipeFromFavouritesPayload,
 * with no interfaces declared.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class RemoveRecipeFromFavouritesPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("RemoveRecipeFromFavouritesPayload").build()
  }
}
