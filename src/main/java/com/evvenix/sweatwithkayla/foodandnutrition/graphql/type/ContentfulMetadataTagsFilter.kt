package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import graphqlinput.Absent
import graphqlinput.InputField

/**
 * Filter input on tag ids; every field defaults to [Absent].
 */
data class ContentfulMetadataTagsFilter(
  val id_contains_all: InputField<List<String>> = Absent,
  val id_contains_none: InputField<List<String>> = Absent,
  val id_contains_some: InputField<List<String>> = Absent
)
