/*
 * Maps the built-in GraphQL Int scalar to kotlin.Int by class name.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
