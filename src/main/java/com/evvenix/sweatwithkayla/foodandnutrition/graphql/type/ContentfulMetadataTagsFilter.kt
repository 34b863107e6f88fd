package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.Optional

/**
 * Filter input on tag ids; every field defaults to [Optional.Absent].
 */
data class ContentfulMetadataTagsFilter(
  val id_contains_all: Optional<List<String?>?> = Optional.Absent,
  val id_contains_none: Optional<List<String?>?> = Optional.Absent,
  val id_contains_some: Optional<List<String?>?> = Optional.Absent
)
