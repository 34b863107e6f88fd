package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class ProgramBlock {
  companion object {
    /**
     * A block (phase) of a program; plain object type with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("ProgramBlock").build()
  }
}
