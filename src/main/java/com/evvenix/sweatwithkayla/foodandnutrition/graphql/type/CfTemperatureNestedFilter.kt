package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import graphqlinput.Absent
import graphqlinput.InputField

/**
 * Nested filter input for temperature entries; every field defaults to [Absent].
 */
data class CfTemperatureNestedFilter(
  val AND: InputField<List<CfTemperatureNestedFilter?>> = Absent,
  val OR: InputField<List<CfTemperatureNestedFilter?>> = Absent,
  val code: InputField<String> = Absent,
  val code_contains: InputField<String> = Absent,
  val code_exists: InputField<Boolean> = Absent,
  val code_in: InputField<List<String>> = Absent,
  val code_not: InputField<String> = Absent,
  val code_not_contains: InputField<String> = Absent,
  val code_not_in: InputField<List<String>> = Absent,
  val contentfulMetadata: InputField<ContentfulMetadataFilter> = Absent,
  val name: InputField<String> = Absent,
  val name_contains: InputField<String> = Absent,
  val name_exists: InputField<Boolean> = Absent,
  val name_in: InputField<List<String>> = Absent,
  val name_not: InputField<String> = Absent,
  val name_not_contains: InputField<String> = Absent,
  val name_not_in: InputField<List<String>> = Absent,
  val sys: InputField<SysFilter> = Absent
)
