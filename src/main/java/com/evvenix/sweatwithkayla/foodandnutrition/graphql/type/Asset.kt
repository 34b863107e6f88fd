/*
 * Describes the Asset GraphQL object type and the transform argument of its url field.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Asset {
  companion object {
    /**
     * The string is the argument name as written in GraphQL queries, not a Kotlin identifier.
     */
    val __url_transform: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("transform").build()

    val type: ObjectType = ObjectType.Builder("Asset").build()
  }
}
