package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class MyProgram {
  companion object {
    /**
     * The member's current program; plain object type with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("MyProgram").build()
  }
}
