package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class Streak {
  companion object {
    /**
     * The member's workout streak counts; plain object type with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("Streak").build()
  }
}
