package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class WorkoutGoal {
  companion object {
    /**
     * One category's weekly goal; plain object type with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("WorkoutGoal").build()
  }
}
