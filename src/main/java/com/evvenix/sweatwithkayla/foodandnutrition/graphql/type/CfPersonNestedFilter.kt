package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import sc.v_2
import sc.x_2

/**
 * Same shape as CfMealTypeNestedFilter minus the code fields, plus image_exists. Every field
 * defaults to v_2, and AND and OR recurse into this type.
 */
data class CfPersonNestedFilter(
  val AND: x_2<List<CfPersonNestedFilter>> = v_2,
  val OR: x_2<List<CfPersonNestedFilter>> = v_2,
  val contentfulMetadata: x_2<CfContentfulMetadataFilter> = v_2,
  val image_exists: x_2<Boolean> = v_2,
  val name: x_2<String> = v_2,
  val name_contains: x_2<String> = v_2,
  val name_exists: x_2<Boolean> = v_2,
  val name_in: x_2<List<String?>> = v_2,
  val name_not: x_2<String> = v_2,
  val name_not_contains: x_2<String> = v_2,
  val name_not_in: x_2<List<String?>> = v_2,
  val sys: x_2<CfSysFilter> = v_2
)
