package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.Optional

/**
 * Same shape as CfMealTypeNestedFilter minus the code fields, plus image_exists. Every field
 * defaults to Optional.Absent, and AND and OR recurse into this type.
 */
data class CfPersonNestedFilter(
  val AND: Optional<List<CfPersonNestedFilter?>?> = Optional.Absent,
  val OR: Optional<List<CfPersonNestedFilter?>?> = Optional.Absent,
  val contentfulMetadata: Optional<ContentfulMetadataFilter?> = Optional.Absent,
  val image_exists: Optional<Boolean?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val name_contains: Optional<String?> = Optional.Absent,
  val name_exists: Optional<Boolean?> = Optional.Absent,
  val name_in: Optional<List<String?>?> = Optional.Absent,
  val name_not: Optional<String?> = Optional.Absent,
  val name_not_contains: Optional<String?> = Optional.Absent,
  val name_not_in: Optional<List<String?>?> = Optional.Absent,
  val sys: Optional<SysFilter?> = Optional.Absent
)
