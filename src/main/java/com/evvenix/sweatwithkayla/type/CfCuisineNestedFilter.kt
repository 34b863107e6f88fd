/*
 * Holds a filter as an immutable value for an Apollo GraphQL query; every criterion defaults to
 * Optional.Absent, so only the criteria a caller sets take part.
 */
package com.evvenix.sweatwithkayla.type

import com.apollographql.apollo3.api.Optional
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.SysFilter

/**
 * Optional separates Absent, which Apollo leaves out when serializing, from Present(null), which
 * sends an explicit null. AND and OR take lists of this same type, so filters can nest to any
 * depth. Use named arguments, e.g. CfCuisineNestedFilter(code_in = Optional.Present(listOf("x"))).
 */
data class CfCuisineNestedFilter(
    val AND: Optional<List<CfCuisineNestedFilter>> = Optional.Absent,
    val OR: Optional<List<CfCuisineNestedFilter>> = Optional.Absent,
    val code: Optional<String?> = Optional.Absent,
    val code_contains: Optional<String?> = Optional.Absent,
    val code_exists: Optional<Boolean?> = Optional.Absent,
    val code_in: Optional<List<String?>?> = Optional.Absent,
    val code_not: Optional<String?> = Optional.Absent,
    val code_not_contains: Optional<String?> = Optional.Absent,
    val code_not_in: Optional<List<String?>?> = Optional.Absent,
    val contentfulMetadata: Optional<ContentfulMetadataFilter?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val name_contains: Optional<String?> = Optional.Absent,
    val name_exists: Optional<Boolean?> = Optional.Absent,
    val name_in: Optional<List<String?>?> = Optional.Absent,
    val name_not: Optional<String?> = Optional.Absent,
    val name_not_contains: Optional<String?> = Optional.Absent,
    val name_not_in: Optional<List<String?>?> = Optional.Absent,
    val sys: Optional<SysFilter?> = Optional.Absent,
)
