package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class MetricCollection {
  companion object {
    /**
     * Holds the list of daily metric goals; plain object type with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("MetricCollection").build()
  }
}
