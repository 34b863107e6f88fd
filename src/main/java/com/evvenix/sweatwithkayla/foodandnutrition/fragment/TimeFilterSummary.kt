/*
 * Immutable fragment data holding a required Sys id plus nullable label, max and min values.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.fragment

import com.apollographql.apollo3.api.Fragment

// AUTO-GENERATED FILE. DO NOT MODIFY.
data class TimeFilterSummary(
  val sys: Sys,
  val label: String?,
  val max: Int?,
  val min: Int?,
) : Fragment.Data {
  data class Sys(
    val id: String,
  )
}
