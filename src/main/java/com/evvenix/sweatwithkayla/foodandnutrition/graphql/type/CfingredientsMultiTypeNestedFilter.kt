package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.Optional

/**
 * Nested filter input for ingredient entries; every field defaults to [Optional.Absent].
 */
data class CfingredientsMultiTypeNestedFilter(
  val AND: Optional<List<CfingredientsMultiTypeNestedFilter?>?> = Optional.Absent,
  val OR: Optional<List<CfingredientsMultiTypeNestedFilter?>?> = Optional.Absent,
  val contentfulMetadata: Optional<ContentfulMetadataFilter?> = Optional.Absent,
  val sys: Optional<SysFilter?> = Optional.Absent
)
