/*
 * Holds a nestable filter input with only metadata and sys conditions plus recursive AND/OR lists,
 * each wrapped in Apollo's Optional.
 */
package com.evvenix.sweatwithkayla.type

import com.apollographql.apollo3.api.Optional
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.SysFilter

/**
 * All four properties default to Optional.Absent, so a no-argument instance carries no condition
 * at all.
 */
data class CfingredientsMultiTypeNestedFilter(
  val AND: Optional<List<CfingredientsMultiTypeNestedFilter>?> = Optional.Absent,
  val OR: Optional<List<CfingredientsMultiTypeNestedFilter>?> = Optional.Absent,
  val contentfulMetadata: Optional<ContentfulMetadataFilter?> = Optional.Absent,
  val sys: Optional<SysFilter?> = Optional.Absent
)
