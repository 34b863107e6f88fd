package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class Trainer {
  companion object {
    /**
     * The trainer of a program; plain object type with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("Trainer").build()
  }
}
