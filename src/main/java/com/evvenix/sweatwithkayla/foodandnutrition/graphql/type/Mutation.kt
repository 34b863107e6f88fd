/*
 * Describes the root Mutation type and the input argument taken by each of its two favourites
 * mutations.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    /**
     * Both descriptors carry the same GraphQL name input; only the Kotlin property name, built
     * from field and argument, tells them apart.
     */
    val __addRecipeToFavourites_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __removeRecipeFromFavourites_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
