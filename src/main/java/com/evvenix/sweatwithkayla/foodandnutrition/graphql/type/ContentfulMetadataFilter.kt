package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.Optional

/**
 * Filter input on an entry's metadata tags; every field defaults to [Optional.Absent].
 */
data class ContentfulMetadataFilter(
  val tags: Optional<ContentfulMetadataTagsFilter?> = Optional.Absent,
  val tags_exists: Optional<Boolean?> = Optional.Absent
)
