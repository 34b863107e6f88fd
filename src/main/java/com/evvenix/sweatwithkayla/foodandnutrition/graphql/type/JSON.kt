package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class JSON {
  companion object {
    /**
     * "kotlin.Any" means values stay untyped unless a scalar adapter is registered.
     */
    val type: CustomScalarType = CustomScalarType("JSON", "kotlin.Any")
  }
}
