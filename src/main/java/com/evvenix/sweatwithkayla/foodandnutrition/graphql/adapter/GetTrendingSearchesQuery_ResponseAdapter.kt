/*
 * Turns the JSON response of the trending-searches query into GetTrendingSearchesQuery model
 * objects and writes them back out. Parsing goes down three nested adapters: Data reads
 * trendingSearchCollection, TrendingSearchCollection reads its items array, and Item reads each
 * searchQuery string. Each outer adapter hands the reader to the inner one, wrapped in obj() and
 * in nullable() or list() to match the field's shape. Serialising follows the same path through
 * toJson, and the adapters keep no state between calls.
 */
@file:Suppress(
  "RemoveRedundantQualifierName",
  "UnnecessaryQualifiedReference",
  "unused",
)

package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetTrendingSearchesQuery

object GetTrendingSearchesQuery_ResponseAdapter {
  object Data : Adapter<GetTrendingSearchesQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the when branch for 0
     * must stay paired with the first entry here.
     */
    val RESPONSE_NAMES: List<String> = listOf("trendingSearchCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrendingSearchesQuery.Data {
      var _trendingSearchCollection: GetTrendingSearchesQuery.TrendingSearchCollection? = null
      // Each matched key overwrites the variable, so a repeated key keeps its last value. Any
      // result that isn't a listed index ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trendingSearchCollection = TrendingSearchCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // There is no missingField check here, so an absent trendingSearchCollection key gives the
      // same null as an explicit JSON null.
      return GetTrendingSearchesQuery.Data(
        trendingSearchCollection = _trendingSearchCollection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrendingSearchesQuery.Data) {
      writer.name("trendingSearchCollection")
      TrendingSearchCollection.obj().nullable().toJson(writer, customScalarAdapters, value.trendingSearchCollection)
    }
  }

  object TrendingSearchCollection : Adapter<GetTrendingSearchesQuery.TrendingSearchCollection> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrendingSearchesQuery.TrendingSearchCollection {
      var _items: List<GetTrendingSearchesQuery.Item?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example, items [{"searchQuery":"oats"}, null] becomes a two-element list holding
          // Item("oats") and null. nullable() lets each element be null, while the list itself
          // must be present.
          0 -> _items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTrendingSearchesQuery.TrendingSearchCollection(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrendingSearchesQuery.TrendingSearchCollection) {
      writer.name("items")
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<GetTrendingSearchesQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("searchQuery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrendingSearchesQuery.Item {
      var _searchQuery: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _searchQuery = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An item without searchQuery throws through missingField, so every parsed Item carries a
      // string.
      return GetTrendingSearchesQuery.Item(
        searchQuery = _searchQuery ?: missingField(reader, "searchQuery")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrendingSearchesQuery.Item) {
      writer.name("searchQuery")
      StringAdapter.toJson(writer, customScalarAdapters, value.searchQuery)
    }
  }
}
