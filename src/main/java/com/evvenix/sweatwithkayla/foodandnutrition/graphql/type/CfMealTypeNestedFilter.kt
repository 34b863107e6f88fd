package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import sc.v_2
import sc.x_2

/**
 * Every field defaults to v_2, so a caller passes only the conditions it needs. AND and OR hold
 * lists of this same type, so filters can nest to any depth.
 */
data class CfMealTypeNestedFilter(
  val AND: x_2<List<CfMealTypeNestedFilter>> = v_2,
  val OR: x_2<List<CfMealTypeNestedFilter>> = v_2,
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
