package com.evvenix.sweatwithkayla.activity.graphql.type

/**
 * The new goal for one metric. Both fields are required by the schema, so neither is Optional.
 */
data class MetricUpdateGoalInput(
  val metricType: MetricType,
  val goal: Double,
)
