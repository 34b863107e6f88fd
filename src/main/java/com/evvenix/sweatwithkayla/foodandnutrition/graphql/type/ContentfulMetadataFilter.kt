package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import graphqlinput.Absent
import graphqlinput.InputField

/**
 * Filter input on an entry's metadata tags; every field defaults to [Absent].
 */
data class ContentfulMetadataFilter(
  val tags: InputField<ContentfulMetadataTagsFilter> = Absent,
  val tags_exists: InputField<Boolean> = Absent
)
