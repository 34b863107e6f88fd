/*
 * Converts the JSON response of the trending-searches query into GetTrendingSearchesQuery model
 * objects and back. Parsing runs top down: Data reads the optional trendingSearchCollection
 * object, TrendingSearchCollection reads the required items array, and each Item reads a required
 * searchQuery string. Each fromJson loops on selectName against its own RESPONSE_NAMES, stores
 * values in local variables and builds the model only after the loop ends. Each toJson writes the
 * same field names, and the enclosing braces come from the obj() wrapper or the caller.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.GetTrendingSearchesQuery

object GetTrendingSearchesQuery_ResponseAdapter {
  object Data : Adapter<GetTrendingSearchesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrendingSearchesQuery.Data  {
      var _trendingSearchCollection: GetTrendingSearchesQuery.TrendingSearchCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() lets a JSON null leave
          // the field null, so a null collection is accepted here.
          0 -> _trendingSearchCollection = TrendingSearchCollection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrendingSearchesQuery.Data(
        trendingSearchCollection = _trendingSearchCollection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrendingSearchesQuery.Data) {
      writer.name("trendingSearchCollection")
      TrendingSearchCollection.obj().nullable().toJson(writer, customScalarAdapters, value.trendingSearchCollection)
    }

    val RESPONSE_NAMES: List<String> = listOf("trendingSearchCollection")
  }

  object TrendingSearchCollection : Adapter<GetTrendingSearchesQuery.TrendingSearchCollection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrendingSearchesQuery.TrendingSearchCollection  {
      var _items: List<GetTrendingSearchesQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element of the array may be null, but the array itself may not, because list()
          // has no nullable() wrapped around it.
          0 -> _items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response whose collection never names items fails here with a NullPointerException
      // instead of producing an empty list.
      return GetTrendingSearchesQuery.TrendingSearchCollection(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrendingSearchesQuery.TrendingSearchCollection) {
      writer.name("items")
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("items")
  }

  object Item : Adapter<GetTrendingSearchesQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrendingSearchesQuery.Item  {
      var _searchQuery: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _searchQuery = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // searchQuery is required, so an item object that lacks it throws here rather than yielding
      // an item with no text.
      return GetTrendingSearchesQuery.Item(
        searchQuery = _searchQuery!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrendingSearchesQuery.Item) {
      writer.name("searchQuery")
      StringAdapter.toJson(writer, customScalarAdapters, value.searchQuery)
    }

    val RESPONSE_NAMES: List<String> = listOf("searchQuery")
  }
}
