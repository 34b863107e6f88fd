/*
 * Converts recipe summary JSON to and from the RecipeSummary data classes and back. The top
 * adapter stores each field in a local by its position among the listed names. It passes each
 * nested object (sys, mealType, imagesCollection and every image item) to a matching nested
 * adapter through obj(), adding nullable() where the property may be null and list() for the item
 * array. Each read loop ends once selectName gives no listed index. Each write emits every field
 * in a fixed order, nulls included.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecipeSummaryImpl_ResponseAdapter {
  object RecipeSummary : Adapter<com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary> {
    /**
     * selectName returns the position of a name in this list, so the when branches below must keep
     * the same order; for example "mealType" is index 3 and "imagesCollection" is 6.
     */
    val RESPONSE_NAMES: List<String> = listOf("sys", "code", "name", "mealType", "totalTime",
        "yield", "imagesCollection")

    /**
     * Fields may arrive in any order, because each one is matched by name; a field the JSON omits
     * keeps its initial null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary {
      var _sys: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Sys? = null
      var _code: String? = null
      var _name: String? = null
      var _mealType: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.MealType? = null
      var _totalTime: Int? = null
      var _yield: Int? = null
      var _imagesCollection: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.ImagesCollection? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike mealType and imagesCollection, sys is read without nullable(), which matches
          // the non-null sys property.
          0 -> _sys = Sys.obj().fromJson(reader, customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mealType = MealType.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _totalTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _yield = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _imagesCollection = ImagesCollection.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only sys is asserted with !!, so a response without "sys" throws a NullPointerException
      // here, while any other absent field just becomes null.
      return com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary(
        sys = _sys!!,
        code = _code,
        name = _name,
        mealType = _mealType,
        totalTime = _totalTime,
        yield = _yield,
        imagesCollection = _imagesCollection
      )
    }

    /**
     * Writes names and values only, with no object brackets of its own; obj() adds the enclosing
     * object when this adapter is wrapped, as the nested calls below show.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary
    ) {
      writer.name("sys")
      // obj() wraps the nested adapter so that the id is written inside its own JSON object under
      // "sys".
      Sys.obj().toJson(writer, customScalarAdapters, value.sys)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("mealType")
      // nullable() lets a null mealType be written as JSON null instead of reaching
      // MealType.toJson.
      MealType.obj().nullable().toJson(writer, customScalarAdapters, value.mealType)

      writer.name("totalTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalTime)

      writer.name("yield")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.yield)

      writer.name("imagesCollection")
      ImagesCollection.obj().nullable().toJson(writer, customScalarAdapters,
          value.imagesCollection)
    }
  }

  /**
   * The id is read with the non-null StringAdapter rather than NullableStringAdapter, in line with
   * the non-null Sys.id property.
   */
  object Sys : Adapter<com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Sys> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Sys {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "id" is absent, _id stays null and the !! assertion throws.
      return com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Sys(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Sys
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Both fields are optional, so an empty JSON object yields MealType(code = null, name = null).
   */
  object MealType : Adapter<com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.MealType> {
    val RESPONSE_NAMES: List<String> = listOf("code", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.MealType {
      var _code: String? = null
      var _name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.MealType(
        code = _code,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.MealType
    ) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object ImagesCollection : Adapter<com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.ImagesCollection> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    /**
     * Reads only "items"; the whole collection object still has to exist, because the top adapter
     * asks for it through nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.ImagesCollection {
      var _items: List<com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Item?>?
          = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() sits inside list(), so single elements may be null while the array itself
          // may not. For example, [{"url":"a"}, null] gives two entries, the second one null.
          0 -> _items =
              Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A collection object with no "items" key fails this !! assertion, even though the
      // collection itself may be null one level up.
      return com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.ImagesCollection(
        items = _items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.ImagesCollection
    ) {
      writer.name("items")
      // Null entries are written back as JSON null, so every image keeps its position in the
      // array.
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Adapter for one image entry, which holds only a nullable url.
   */
  object Item : Adapter<com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Item>
      {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Item {
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An entry with no "url" key still builds an Item, with url set to null.
      return com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Item(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.fragment.RecipeSummary.Item
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
