package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import graphqlinput.Absent
import graphqlinput.InputField

/**
 * Nested filter input for ingredient entries; every field defaults to [Absent].
 */
data class CfingredientsMultiTypeNestedFilter(
  val AND: InputField<List<CfingredientsMultiTypeNestedFilter?>> = Absent,
  val OR: InputField<List<CfingredientsMultiTypeNestedFilter?>> = Absent,
  val contentfulMetadata: InputField<ContentfulMetadataFilter> = Absent,
  val sys: InputField<SysFilter> = Absent
)
