/*
 * Describes the root mutation type and the argument named "input" used by its updateMetricGoal
 * field.
 */
package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    val __updateMetricGoal_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * Root mutation type, with no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
