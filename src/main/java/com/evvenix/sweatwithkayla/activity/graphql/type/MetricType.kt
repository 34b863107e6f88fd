package com.evvenix.sweatwithkayla.activity.graphql.type

import com.apollographql.apollo.api.EnumType

/**
 * The kinds of daily metric. rawValue is the name the server sends; a value this build does not
 * know becomes UNKNOWN__ rather than failing the parse.
 */
enum class MetricType(
  val rawValue: String,
) {
  STEPS("STEPS"),
  DISTANCE("DISTANCE"),
  WATER("WATER"),
  ACTIVE_CALORIES("ACTIVE_CALORIES"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("MetricType", listOf("STEPS", "DISTANCE", "WATER", "ACTIVE_CALORIES"))

    /**
     * Returns the [MetricType] that represents the specified [rawValue], or [UNKNOWN__] for a
     * value that is not known at compile time.
     */
    fun safeValueOf(rawValue: String): MetricType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
