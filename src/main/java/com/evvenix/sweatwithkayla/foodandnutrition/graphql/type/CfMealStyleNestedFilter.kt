package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import sc.v_2
import sc.x_2

/**
 * This has the same field set and defaults as CfDietaryPreferenceNestedFilter. As a data class,
 * two instances with equal field values compare equal and share a hash code.
 */
data class CfMealStyleNestedFilter(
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
