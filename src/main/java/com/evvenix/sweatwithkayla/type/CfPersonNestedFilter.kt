/*
 * Holds an immutable person filter whose fields all default to Optional.Absent, so callers set
 * only the conditions they need and combine nested filters through AND and OR.
 */
package com.evvenix.sweatwithkayla.type

import com.apollographql.apollo3.api.Optional
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.SysFilter

/**
 * Optional.Absent leaves a field out of the input entirely, whereas Optional.Present(null) sends
 * an explicit null.
 */
data class CfPersonNestedFilter(
  val AND: Optional<List<CfPersonNestedFilter>?> = Optional.Absent,
  val OR: Optional<List<CfPersonNestedFilter>?> = Optional.Absent,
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
