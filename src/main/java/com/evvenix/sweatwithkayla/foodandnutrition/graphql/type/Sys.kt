package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.ObjectType

class Sys {
  companion object {
    /**
     * Plain object type with no interfaces; the name must match the schema.
     */
    val type: ObjectType = ObjectType.Builder("Sys").build()
  }
}
