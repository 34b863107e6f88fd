package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import sc.v_2
import sc.x_2

/**
 * Nested filter for allergen entries.
 */
data class CfAllergenNestedFilter(
  val AND: x_2<List<CfAllergenNestedFilter?>> = v_2,
  val OR: x_2<List<CfAllergenNestedFilter?>> = v_2,
  val code: x_2<String> = v_2,
  val code_contains: x_2<String> = v_2,
  val code_exists: x_2<Boolean> = v_2,
  val code_in: x_2<List<String?>> = v_2,
  val code_not: x_2<String> = v_2,
  val code_not_contains: x_2<String> = v_2,
  val code_not_in: x_2<List<String?>> = v_2,
  val contentfulMetadata: x_2<CfContentfulMetadataFilter> = v_2,
  val name: x_2<String> = v_2,
  val name_contains: x_2<String> = v_2,
  val name_exists: x_2<Boolean> = v_2,
  val name_in: x_2<List<String?>> = v_2,
  val name_not: x_2<String> = v_2,
  val name_not_contains: x_2<String> = v_2,
  val name_not_in: x_2<List<String?>> = v_2,
  val sys: x_2<CfSysFilter> = v_2
)
