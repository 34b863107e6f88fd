/*
 * Converts the RecipeSummary GraphQL fragment between Apollo's streaming JSON reader and writer
 * and its Kotlin model, with one adapter object for each nested selection. Reading starts in
 * RecipeSummary.fromJson. It sends each recognised key to a nested adapter (Sys, MealType, or
 * ImagesCollection, which uses Item for its entries), then builds the model. toJson walks the same
 * tree and writes keys in a fixed order. The adapters keep no state between calls. Each nested
 * object is wrapped with obj(), so its braces are handled around the inner fromJson or toJson.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RedundantNullableReturnType", "FunctionName", "MemberVisibilityCanBePrivate", "unused")
object RecipeSummaryImpl_ResponseAdapter {
  object RecipeSummary :
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary> {
    /**
     * Key order matters: selectName returns a position in this list, so 0 means "sys" and 6 means
     * "imagesCollection". Reordering the list without changing the when branches below would put
     * values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("sys", "code", "name", "mealType", "totalTime", "yield", "imagesCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary {
      // Every field starts as null so keys can arrive in any order, and a key that appears twice
      // keeps the value read last.
      var _sys: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Sys? = null
      var _code: String? = null
      var _name: String? = null
      var _mealType: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.MealType? = null
      var _totalTime: Int? = null
      var _yield: Int? = null
      var _imagesCollection: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.ImagesCollection? = null
      // The loop runs until selectName returns something other than 0 to 6, which the else branch
      // treats as the end of this object's fields.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // sys is the only object field read without nullable(), in line with it being the one
          // required field in the constructor call below.
          0 -> _sys = Sys.obj().fromJson(reader, customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mealType = MealType.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _totalTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _yield = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _imagesCollection = ImagesCollection.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Only sys is required: if its key never appeared, missingField fails the parse and names
      // "sys". Every other field simply stays null when absent.
      return com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary(
        sys = _sys ?: missingField(reader, "sys"),
        code = _code,
        name = _name,
        mealType = _mealType,
        totalTime = _totalTime,
        `yield` = _yield,
        imagesCollection = _imagesCollection
      )
    }

    /**
     * Writes every field, nulls included, in the same order as RESPONSE_NAMES. It emits names and
     * values only and calls neither beginObject nor endObject, so the enclosing object must be
     * opened around it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary
    ) {
      writer.name("sys")
      Sys.obj().toJson(writer, customScalarAdapters, value.sys)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("mealType")
      MealType.obj().nullable().toJson(writer, customScalarAdapters,
          value.mealType)
      writer.name("totalTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalTime)
      writer.name("yield")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.`yield`)
      writer.name("imagesCollection")
      ImagesCollection.obj().nullable().toJson(writer, customScalarAdapters,
          value.imagesCollection)
    }
  }

  object Sys :
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Sys> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Sys {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id is read with the non-null StringAdapter and is required; if the key is absent,
      // missingField fails the parse.
      return com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Sys(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Sys
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object MealType :
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.MealType> {
    val RESPONSE_NAMES: List<String> = listOf("code", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.MealType {
      var _code: String? = null
      var _name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are optional, so an empty object yields MealType(code = null, name = null).
      return com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.MealType(
        code = _code,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.MealType
    ) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object ImagesCollection :
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.ImagesCollection> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.ImagesCollection {
      // The list itself must be present, but each element in it may be JSON null.
      var _items: List<com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Item?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters compose from the inside out: Item.obj() reads one object, nullable()
          // admits null entries, and list() reads the surrounding array.
          0 -> _items = Item.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // If imagesCollection is present but has no "items" key, missingField fails the parse, even
      // though imagesCollection itself is optional in RecipeSummary.
      return com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.ImagesCollection(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.ImagesCollection
    ) {
      writer.name("items")
      // The same adapter chain as in fromJson writes the array, so null entries go out as JSON
      // nulls in their original positions.
      Item.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  object Item :
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Item> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Item {
      var _url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An Item object without a url key still produces an Item, with url left null.
      return com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Item(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.RecipeSummary.Item
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
