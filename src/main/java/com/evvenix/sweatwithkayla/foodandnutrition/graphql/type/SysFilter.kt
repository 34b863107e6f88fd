package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import sc.v_2
import sc.x_2

/**
 * Every field defaults to v_2.a, so a filter is built with named arguments that set only the
 * conditions wanted, such as SysFilter(publishedVersion_gte = ...). Each sys field takes the same
 * suffix set, except id, which has _contains and _not_contains instead of _gt, _gte, _lt and _lte.
 * As a data class, filters with equal fields compare equal.
 */
data class SysFilter(
        val firstPublishedAt: x_2<DateTime> = v_2.a,
        val firstPublishedAt_exists: x_2<Boolean> = v_2.a,
        val firstPublishedAt_gt: x_2<DateTime> = v_2.a,
        val firstPublishedAt_gte: x_2<DateTime> = v_2.a,
        val firstPublishedAt_in: x_2<List<DateTime>> = v_2.a,
        val firstPublishedAt_lt: x_2<DateTime> = v_2.a,
        val firstPublishedAt_lte: x_2<DateTime> = v_2.a,
        val firstPublishedAt_not: x_2<DateTime> = v_2.a,
        val firstPublishedAt_not_in: x_2<List<DateTime>> = v_2.a,
        val id: x_2<String> = v_2.a,
        val id_contains: x_2<String> = v_2.a,
        val id_exists: x_2<Boolean> = v_2.a,
        val id_in: x_2<List<String>> = v_2.a,
        val id_not: x_2<String> = v_2.a,
        val id_not_contains: x_2<String> = v_2.a,
        val id_not_in: x_2<List<String>> = v_2.a,
        val publishedAt: x_2<DateTime> = v_2.a,
        val publishedAt_exists: x_2<Boolean> = v_2.a,
        val publishedAt_gt: x_2<DateTime> = v_2.a,
        val publishedAt_gte: x_2<DateTime> = v_2.a,
        val publishedAt_in: x_2<List<DateTime>> = v_2.a,
        val publishedAt_lt: x_2<DateTime> = v_2.a,
        val publishedAt_lte: x_2<DateTime> = v_2.a,
        val publishedAt_not: x_2<DateTime> = v_2.a,
        val publishedAt_not_in: x_2<List<DateTime>> = v_2.a,
        val publishedVersion: x_2<Int> = v_2.a,
        val publishedVersion_exists: x_2<Boolean> = v_2.a,
        val publishedVersion_gt: x_2<Int> = v_2.a,
        val publishedVersion_gte: x_2<Int> = v_2.a,
        val publishedVersion_in: x_2<List<Int>> = v_2.a,
        val publishedVersion_lt: x_2<Int> = v_2.a,
        val publishedVersion_lte: x_2<Int> = v_2.a,
        val publishedVersion_not: x_2<Int> = v_2.a,
        val publishedVersion_not_in: x_2<List<Int>> = v_2.a
)
