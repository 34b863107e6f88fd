/*
 * Converts the JSON response of GetAllRecipeIdsQuery into its Kotlin classes and back. Each nested
 * JSON object has its own adapter: Data reads recipeCollection, RecipeCollection reads a list of
 * Item, Item reads sys, name, code and imagesCollection, Sys reads id, and ImagesCollection reads
 * a list of Item1 holding a url. Every fromJson loops over selectName against its RESPONSE_NAMES
 * and keeps the last value seen for each field, then builds the object; when a non-null field
 * never appeared, it throws through missingField. The toJson methods write the same keys in the
 * order of RESPONSE_NAMES, and obj() opens and closes the JSON object around each nested adapter.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetAllRecipeIdsQuery

object GetAllRecipeIdsQuery_ResponseAdapter {
  object Data : Adapter<GetAllRecipeIdsQuery.Data> {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * must keep the same order as this list; the other adapters follow the same rule.
     */
    val RESPONSE_NAMES: List<String> = listOf("recipeCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllRecipeIdsQuery.Data {
      var _recipeCollection: GetAllRecipeIdsQuery.RecipeCollection? = null
      // The loop ends on any selectName result that is not a branch index, that is, once this
      // object has no further name from the list; if a key appears twice, the later value
      // overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With nullable(), both a JSON null and an absent key leave recipeCollection null, so
          // Data never fails on this field.
          0 -> _recipeCollection = RecipeCollection.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetAllRecipeIdsQuery.Data(
        recipeCollection = _recipeCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllRecipeIdsQuery.Data,
    ) {
      // The key is written even when recipeCollection is null, because nullable() then emits a
      // JSON null as its value.
      writer.name("recipeCollection")
      RecipeCollection.obj().nullable().toJson(writer, customScalarAdapters,
          value.recipeCollection)
    }
  }

  object RecipeCollection : Adapter<GetAllRecipeIdsQuery.RecipeCollection> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllRecipeIdsQuery.RecipeCollection {
      var _items: List<GetAllRecipeIdsQuery.Item?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each entry of the list may be null, but the list itself is required: an absent key
          // reaches missingField below and throws, while an empty array gives an empty list.
          0 -> _items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAllRecipeIdsQuery.RecipeCollection(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllRecipeIdsQuery.RecipeCollection,
    ) {
      writer.name("items")
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<GetAllRecipeIdsQuery.Item> {
    /**
     * Only sys is required here; name, code and imagesCollection fall back to null when their keys
     * are absent.
     */
    val RESPONSE_NAMES: List<String> = listOf("sys", "name", "code", "imagesCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllRecipeIdsQuery.Item {
      var _sys: GetAllRecipeIdsQuery.Sys? = null
      var _name: String? = null
      var _code: String? = null
      var _imagesCollection: GetAllRecipeIdsQuery.ImagesCollection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sys = Sys.obj().fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _imagesCollection = ImagesCollection.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Example: {"sys":{"id":"r1"},"name":"Oats"} yields Item(sys = Sys(id = "r1"), name =
      // "Oats", code = null, imagesCollection = null), while an object without sys throws.
      return GetAllRecipeIdsQuery.Item(
        sys = _sys ?: missingField(reader, "sys"),
        name = _name,
        code = _code,
        imagesCollection = _imagesCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllRecipeIdsQuery.Item,
    ) {
      writer.name("sys")
      // sys is written without nullable() because the model holds it as non-null.
      Sys.obj().toJson(writer, customScalarAdapters, value.sys)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("imagesCollection")
      ImagesCollection.obj().nullable().toJson(writer,
          customScalarAdapters, value.imagesCollection)
    }
  }

  object Sys : Adapter<GetAllRecipeIdsQuery.Sys> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllRecipeIdsQuery.Sys {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null StringAdapter is used, so id must be a JSON string; together with
          // missingField below, this means a built Sys always has an id.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAllRecipeIdsQuery.Sys(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllRecipeIdsQuery.Sys,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object ImagesCollection : Adapter<GetAllRecipeIdsQuery.ImagesCollection> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllRecipeIdsQuery.ImagesCollection {
      var _items: List<GetAllRecipeIdsQuery.Item1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same rule as RecipeCollection: entries may be null, but a missing items key throws.
          0 -> _items = Item1.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAllRecipeIdsQuery.ImagesCollection(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllRecipeIdsQuery.ImagesCollection,
    ) {
      writer.name("items")
      Item1.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item1 : Adapter<GetAllRecipeIdsQuery.Item1> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllRecipeIdsQuery.Item1 {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // url is optional, so an absent key and a JSON null both give null, and Item1 never throws
      // for a missing field.
      return GetAllRecipeIdsQuery.Item1(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllRecipeIdsQuery.Item1,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
