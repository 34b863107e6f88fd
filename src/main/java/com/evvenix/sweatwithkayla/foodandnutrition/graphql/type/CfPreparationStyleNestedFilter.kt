package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import sc.Absent
import sc.InputField

/**
 * All fields default to Absent, so callers set only the conditions they need; being a data class,
 * filters with equal fields compare equal.
 */
data class CfPreparationStyleNestedFilter(
  val AND: InputField = Absent,
  val OR: InputField = Absent,
  val code: InputField = Absent,
  val code_contains: InputField = Absent,
  val code_exists: InputField = Absent,
  val code_in: InputField = Absent,
  val code_not: InputField = Absent,
  val code_not_contains: InputField = Absent,
  val code_not_in: InputField = Absent,
  val contentfulMetadata: InputField = Absent,
  val name: InputField = Absent,
  val name_contains: InputField = Absent,
  val name_exists: InputField = Absent,
  val name_in: InputField = Absent,
  val name_not: InputField = Absent,
  val name_not_contains: InputField = Absent,
  val name_not_in: InputField = Absent,
  val sys: InputField = Absent
)
