package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import sc.v_2
import sc.x_2

/**
 * Every field defaults to v_2, so callers pass only the conditions they need. code and name each
 * carry the same seven variants, alongside AND and OR.
 */
data class CfDietaryPreferenceNestedFilter(
        val AND: x_2<*> = v_2,
        val OR: x_2<*> = v_2,
        val code: x_2<*> = v_2,
        val code_contains: x_2<*> = v_2,
        val code_exists: x_2<*> = v_2,
        val code_in: x_2<*> = v_2,
        val code_not: x_2<*> = v_2,
        val code_not_contains: x_2<*> = v_2,
        val code_not_in: x_2<*> = v_2,
        val contentfulMetadata: x_2<*> = v_2,
        val name: x_2<*> = v_2,
        val name_contains: x_2<*> = v_2,
        val name_exists: x_2<*> = v_2,
        val name_in: x_2<*> = v_2,
        val name_not: x_2<*> = v_2,
        val name_not_contains: x_2<*> = v_2,
        val name_not_in: x_2<*> = v_2,
        val sys: x_2<*> = v_2
)
