package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.ObjectType

class Query {
  companion object {
    /**
     * Root query type, with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
