package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type

import com.apollographql.apollo.api.Optional

/**
 * Every field defaults to Optional.Absent, so a filter is built with named arguments that set only the
 * conditions wanted, such as SysFilter(publishedVersion_gte = ...). Each sys field takes the same
 * suffix set, except id, which has _contains and _not_contains instead of _gt, _gte, _lt and _lte.
 * As a data class, filters with equal fields compare equal.
 */
data class SysFilter(
        val firstPublishedAt: Optional<Any?> = Optional.Absent,
        val firstPublishedAt_exists: Optional<Boolean?> = Optional.Absent,
        val firstPublishedAt_gt: Optional<Any?> = Optional.Absent,
        val firstPublishedAt_gte: Optional<Any?> = Optional.Absent,
        val firstPublishedAt_in: Optional<List<Any?>?> = Optional.Absent,
        val firstPublishedAt_lt: Optional<Any?> = Optional.Absent,
        val firstPublishedAt_lte: Optional<Any?> = Optional.Absent,
        val firstPublishedAt_not: Optional<Any?> = Optional.Absent,
        val firstPublishedAt_not_in: Optional<List<Any?>?> = Optional.Absent,
        val id: Optional<String?> = Optional.Absent,
        val id_contains: Optional<String?> = Optional.Absent,
        val id_exists: Optional<Boolean?> = Optional.Absent,
        val id_in: Optional<List<String?>?> = Optional.Absent,
        val id_not: Optional<String?> = Optional.Absent,
        val id_not_contains: Optional<String?> = Optional.Absent,
        val id_not_in: Optional<List<String?>?> = Optional.Absent,
        val publishedAt: Optional<Any?> = Optional.Absent,
        val publishedAt_exists: Optional<Boolean?> = Optional.Absent,
        val publishedAt_gt: Optional<Any?> = Optional.Absent,
        val publishedAt_gte: Optional<Any?> = Optional.Absent,
        val publishedAt_in: Optional<List<Any?>?> = Optional.Absent,
        val publishedAt_lt: Optional<Any?> = Optional.Absent,
        val publishedAt_lte: Optional<Any?> = Optional.Absent,
        val publishedAt_not: Optional<Any?> = Optional.Absent,
        val publishedAt_not_in: Optional<List<Any?>?> = Optional.Absent,
        val publishedVersion: Optional<Int?> = Optional.Absent,
        val publishedVersion_exists: Optional<Boolean?> = Optional.Absent,
        val publishedVersion_gt: Optional<Int?> = Optional.Absent,
        val publishedVersion_gte: Optional<Int?> = Optional.Absent,
        val publishedVersion_in: Optional<List<Int?>?> = Optional.Absent,
        val publishedVersion_lt: Optional<Int?> = Optional.Absent,
        val publishedVersion_lte: Optional<Int?> = Optional.Absent,
        val publishedVersion_not: Optional<Int?> = Optional.Absent,
        val publishedVersion_not_in: Optional<List<Int?>?> = Optional.Absent
)
