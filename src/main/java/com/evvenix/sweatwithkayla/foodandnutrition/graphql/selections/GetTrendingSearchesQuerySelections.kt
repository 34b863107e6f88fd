/*
 * Describes a query that reads trendingSearchCollection and, for each item, only its searchQuery
 * string. __root nests __trendingSearchCollection, which in turn nests __items. No arguments are
 * passed.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.TrendingSearch
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.TrendingSearchCollection

public object GetTrendingSearchesQuerySelections {
  /**
   * searchQuery is a non-null String, while the surrounding items list may hold null entries.
   */
  private val __items: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "searchQuery",
          type = GraphQLString.type.notNull()
        ).build()
  )

  private val __trendingSearchCollection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "items",
          type = TrendingSearch.type.list().notNull()
        )
        .selections(__items)
        .build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "trendingSearchCollection",
          type = TrendingSearchCollection.type
        )
        .selections(__trendingSearchCollection)
        .build()
  )
}
