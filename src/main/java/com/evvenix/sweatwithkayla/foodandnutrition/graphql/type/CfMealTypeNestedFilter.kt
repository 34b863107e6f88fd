package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.Optional

/**
 * Every field defaults to Optional.Absent, so a caller passes only the conditions it needs. AND and OR hold
 * lists of this same type, so filters can nest to any depth.
 */
data class CfMealTypeNestedFilter(
  val AND: Optional<List<CfMealTypeNestedFilter?>?> = Optional.Absent,
  val OR: Optional<List<CfMealTypeNestedFilter?>?> = Optional.Absent,
  val code: Optional<String?> = Optional.Absent,
  val code_contains: Optional<String?> = Optional.Absent,
  val code_exists: Optional<Boolean?> = Optional.Absent,
  val code_in: Optional<List<String?>?> = Optional.Absent,
  val code_not: Optional<String?> = Optional.Absent,
  val code_not_contains: Optional<String?> = Optional.Absent,
  val code_not_in: Optional<List<String?>?> = Optional.Absent,
  val contentfulMetadata: Optional<ContentfulMetadataFilter?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val name_contains: Optional<String?> = Optional.Absent,
  val name_exists: Optional<Boolean?> = Optional.Absent,
  val name_in: Optional<List<String?>?> = Optional.Absent,
  val name_not: Optional<String?> = Optional.Absent,
  val name_not_contains: Optional<String?> = Optional.Absent,
  val name_not_in: Optional<List<String?>?> = Optional.Absent,
  val sys: Optional<SysFilter?> = Optional.Absent
)
