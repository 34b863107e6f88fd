package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class Metric {
  companion object {
    /**
     * A daily metric goal (steps, distance, water, active calories); plain object type with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("Metric").build()
  }
}
