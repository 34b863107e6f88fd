package com.evvenix.sweatwithkayla.activity.graphql.fragment

import com.apollographql.apollo.api.Fragment
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType

/**
 * id, metricType and position are always present. goal, minLimit and maxLimit may each be null, so
 * each must be null-checked before use.
 */
data class MetricGoal(
  val id: String,
  val metricType: MetricType,
  val goal: Double?,
  val minLimit: Double?,
  val maxLimit: Double?,
  val position: Int
) : Fragment.Data
