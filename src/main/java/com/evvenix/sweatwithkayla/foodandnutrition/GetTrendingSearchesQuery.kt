/*
 * Describes a GraphQL query with no variables that asks for trending search terms, giving the
 * client its text, name and identifier. The response adapter reads the JSON reply into Data, whose
 * nullable collection holds a list of Items, each carrying one search string. rootField gives the
 * same selection tree rooted at the schema's Query type.
 */
package com.evvenix.sweatwithkayla.foodandnutrition

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.adapter.GetTrendingSearchesQuery_ResponseAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.selections.GetTrendingSearchesQuerySelections

class GetTrendingSearchesQuery : Query<GetTrendingSearchesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GetTrendingSearchesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.Query.type).selections(GetTrendingSearchesQuerySelections.__root).build()

  data class Data(
    val trendingSearchCollection: TrendingSearchCollection?
  ) : Query.Data

  data class TrendingSearchCollection(
    val items: List<Item>
  )

  data class Item(
    val searchQuery: String
  )

  /**
   * With no properties, any instance of this class is equal to any other, and hashCode uses the
   * class hash so equal queries hash alike.
   */
  override fun equals(other: Any?): Boolean = other!=null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String = "46e6534f6b15ba0949512a95c96500e24aa06bab92c3725849960983c906fc74"

    val OPERATION_DOCUMENT: String
      get() = "query GetTrendingSearches { trendingSearchCollection { items { searchQuery } } }"

    const val OPERATION_NAME: String = "GetTrendingSearches"
  }
}
