package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class WeeklyGoals {
  companion object {
    /**
     * The week's workout goals by category; plain object type with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("WeeklyGoals").build()
  }
}
