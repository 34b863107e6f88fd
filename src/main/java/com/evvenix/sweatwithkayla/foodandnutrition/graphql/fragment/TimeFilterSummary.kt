/*
 * Immutable Apollo fragment data for a time filter; only sys.id is required, and label, max and
 * min may each be null.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment

import com.apollographql.apollo.api.Fragment

data class TimeFilterSummary(
  val sys: Sys,
  val label: String?,
  val max: Int?,
  val min: Int?
) : Fragment.Data {
  data class Sys(
    val id: String
  )
}
