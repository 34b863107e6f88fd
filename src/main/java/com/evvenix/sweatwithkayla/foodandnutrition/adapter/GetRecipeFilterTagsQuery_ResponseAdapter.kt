/*
 * Converts the recipe filter tags query's JSON response to and from GetRecipeFilterTagsQuery model
 * objects, with one adapter object per nested type. Reading starts at Data, which passes "filters"
 * to Filters, which sends each of six filter groups to its own adapter. Each group reads an
 * "items" array and hands the elements to an item adapter. Meal type, diet and cuisine items carry
 * name, code and a sys id. Time items read only __typename directly, then rewind the reader so the
 * TimeFilterSummary fragment adapter can read the rest of the same object. Fields unwrapped with
 * !! are required, and a missing one throws instead of yielding a partial object.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evvenix.sweatwithkayla.foodandnutrition.GetRecipeFilterTagsQuery
import com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary
import com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummaryImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
object GetRecipeFilterTagsQuery_ResponseAdapter {

  /**
   * Root adapter for the query's data payload; its only field, filters, may be absent or null and
   * then stays null without failing.
   */
  object Data : Adapter<GetRecipeFilterTagsQuery.Data> {
    /**
     * The position of each name matters: selectName returns the index of the matched name in this
     * list, and the when branches in fromJson are keyed to those indexes.
     */
    val RESPONSE_NAMES = listOf<String>(
      "filters"
    )


    /**
     * Never calls beginObject or endObject, so the caller must already have opened the JSON
     * object; the same holds for every fromJson and toJson in this file.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Data {
      var filters: GetRecipeFilterTagsQuery.Filters? = null

      // The loop ends when selectName returns an index no branch handles; a repeated "filters" key
      // simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around Filters.fromJson, and nullable() turns
          // a JSON null into a Kotlin null without calling Filters.
          0 -> filters = Filters.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Data(
        filters = filters
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Data) {
      writer.name("filters")
      // A null filters value is written as JSON null, so the key always appears in the output.
      Filters.obj().nullable().toJson(writer, customScalarAdapters, value.filters)
    }
  }

  /**
   * Prep time group; its items array is required, though individual entries may be null.
   */
  object PrepTime : Adapter<GetRecipeFilterTagsQuery.PrepTime> {
    val RESPONSE_NAMES = listOf<String>(
      "items"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.PrepTime {
      var items: List<GetRecipeFilterTagsQuery.Item3?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Elements use obj(true), a buffered object reader, because Item3.fromJson calls
          // reader.rewind(). list() reads the array, and nullable() admits null entries, so [null,
          // {...}] gives a two-element list whose first entry is null.
          0 -> items = Item3.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "items" never appeared, items is still null here and !! throws, so the whole parse
      // fails.
      return GetRecipeFilterTagsQuery.PrepTime(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.PrepTime) {
      writer.name("items")
      Item3.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Prep time item: keeps __typename itself and takes every other field from the TimeFilterSummary
   * fragment adapter, which reads the same JSON object a second time.
   */
  object Item3 : Adapter<GetRecipeFilterTagsQuery.Item3> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )


    /**
     * The first pass matches only __typename, so it collects none of the fragment's data.
     */
    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item3 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object
      reader.rewind()
      // This second scan of the object works only because PrepTime read the element through
      // obj(true); a plain obj() element could not be rewound.
      val timeFilterSummary: TimeFilterSummary = TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.fromJson(reader, customScalarAdapters)

      // __typename is required, so !! throws if the first pass did not find it.
      return GetRecipeFilterTagsQuery.Item3(
        __typename = __typename!!,
        timeFilterSummary = timeFilterSummary
      )
    }

    /**
     * __typename and the fragment's fields go into one JSON object, whose braces come from the obj
     * wrapper in PrepTime.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.toJson(writer, customScalarAdapters, value.timeFilterSummary)
    }
  }

  /**
   * Cook time group, with the same shape as PrepTime; Item4 handles its elements.
   */
  object CookTime : Adapter<GetRecipeFilterTagsQuery.CookTime> {
    val RESPONSE_NAMES = listOf<String>(
      "items"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.CookTime {
      var items: List<GetRecipeFilterTagsQuery.Item4?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered obj(true) again, because Item4.fromJson rewinds the reader.
          0 -> items = Item4.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing items array makes !! throw here.
      return GetRecipeFilterTagsQuery.CookTime(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.CookTime) {
      writer.name("items")
      Item4.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Cook time counterpart of Item3, sharing the TimeFilterSummary fragment.
   */
  object Item4 : Adapter<GetRecipeFilterTagsQuery.Item4> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )


    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item4 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returning to the start of the element's object lets the fragment see the keys the first
      // pass passed over.
      reader.rewind()
      val timeFilterSummary: TimeFilterSummary = TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.fromJson(reader, customScalarAdapters)

      return GetRecipeFilterTagsQuery.Item4(
        __typename = __typename!!,
        timeFilterSummary = timeFilterSummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.toJson(writer, customScalarAdapters, value.timeFilterSummary)
    }
  }

  /**
   * Total time group, with the same form as PrepTime and CookTime; Item5 handles its elements.
   */
  object TotalTime : Adapter<GetRecipeFilterTagsQuery.TotalTime> {
    val RESPONSE_NAMES = listOf<String>(
      "items"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.TotalTime {
      var items: List<GetRecipeFilterTagsQuery.Item5?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) supports the rewind in Item5.fromJson.
          0 -> items = Item5.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.TotalTime(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.TotalTime) {
      writer.name("items")
      Item5.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Total time counterpart of Item3 and Item4.
   */
  object Item5 : Adapter<GetRecipeFilterTagsQuery.Item5> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )


    override  fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item5 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If this list's element adapter were plain obj(), this rewind could not work.
      reader.rewind()
      val timeFilterSummary: TimeFilterSummary = TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.fromJson(reader, customScalarAdapters)

      return GetRecipeFilterTagsQuery.Item5(
        __typename = __typename!!,
        timeFilterSummary = timeFilterSummary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item5) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.toJson(writer, customScalarAdapters, value.timeFilterSummary)
    }
  }

  /**
   * Holds the six filter groups, each optional, so a response that omits some groups still parses,
   * with those fields left null.
   */
  object Filters : Adapter<GetRecipeFilterTagsQuery.Filters> {
    /**
     * Indexes 0 through 5 match the when branches below; for example, a "cookTime" key makes
     * selectName return 4, which routes it to CookTime.
     */
    val RESPONSE_NAMES = listOf<String>(
      "mealTypes",
      "diet",
      "cuisines",
      "prepTime",
      "cookTime",
      "totalTime"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Filters {
      var mealTypes: GetRecipeFilterTagsQuery.MealTypes? = null
      var diet: GetRecipeFilterTagsQuery.Diet? = null
      var cuisines: GetRecipeFilterTagsQuery.Cuisines? = null
      var prepTime: GetRecipeFilterTagsQuery.PrepTime? = null
      var cookTime: GetRecipeFilterTagsQuery.CookTime? = null
      var totalTime: GetRecipeFilterTagsQuery.TotalTime? = null

      while (true) {
        // Keys are matched by name, so they may arrive in any order; no group is unwrapped with
        // !!, so an absent or null group never throws at this level.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> mealTypes = MealTypes.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> diet = Diet.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> cuisines = Cuisines.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> prepTime = PrepTime.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> cookTime = CookTime.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> totalTime = TotalTime.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Filters(
        mealTypes = mealTypes,
        diet = diet,
        cuisines = cuisines,
        prepTime = prepTime,
        cookTime = cookTime,
        totalTime = totalTime
      )
    }

    /**
     * Writes all six keys in RESPONSE_NAMES order, with null groups written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Filters) {
      writer.name("mealTypes")
      MealTypes.obj().nullable().toJson(writer, customScalarAdapters, value.mealTypes)
      writer.name("diet")
      Diet.obj().nullable().toJson(writer, customScalarAdapters, value.diet)
      writer.name("cuisines")
      Cuisines.obj().nullable().toJson(writer, customScalarAdapters, value.cuisines)
      writer.name("prepTime")
      PrepTime.obj().nullable().toJson(writer, customScalarAdapters, value.prepTime)
      writer.name("cookTime")
      CookTime.obj().nullable().toJson(writer, customScalarAdapters, value.cookTime)
      writer.name("totalTime")
      TotalTime.obj().nullable().toJson(writer, customScalarAdapters, value.totalTime)
    }
  }

  /**
   * Meal type group; its elements are plain tag items.
   */
  object MealTypes : Adapter<GetRecipeFilterTagsQuery.MealTypes> {
    val RESPONSE_NAMES = listOf<String>(
      "items"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.MealTypes {
      var items: List<GetRecipeFilterTagsQuery.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Item never rewinds, so plain obj() is enough here, unlike in the time groups.
          0 -> items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // !! makes the items array required.
      return GetRecipeFilterTagsQuery.MealTypes(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.MealTypes) {
      writer.name("items")
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Tag item with an optional name and code and a required sys object.
   */
  object Item : Adapter<GetRecipeFilterTagsQuery.Item> {
    val RESPONSE_NAMES = listOf<String>(
      "name",
      "code",
      "sys"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item {
      var name: String? = null
      var code: String? = null
      var sys: GetRecipeFilterTagsQuery.Sys? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null; an absent key also leaves the value null.
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // sys has no nullable() wrapper, so the value must be a JSON object.
          2 -> sys = Sys.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing sys key leaves sys null, and !! throws.
      return GetRecipeFilterTagsQuery.Item(
        name = name,
        code = code,
        sys = sys!!
      )
    }

    /**
     * Writes name, code and sys in that order; a null name or code becomes JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("sys")
      Sys.obj().toJson(writer, customScalarAdapters, value.sys)
    }
  }

  /**
   * Identifier object of a meal type item; id is a required string.
   */
  object Sys : Adapter<GetRecipeFilterTagsQuery.Sys> {
    val RESPONSE_NAMES = listOf<String>(
      "id"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Sys {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // !! guarantees that every parsed Sys has an id; an absent key throws.
      return GetRecipeFilterTagsQuery.Sys(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Sys) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Diet group, laid out like MealTypes, with Item1 elements.
   */
  object Diet : Adapter<GetRecipeFilterTagsQuery.Diet> {
    val RESPONSE_NAMES = listOf<String>(
      "items"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Diet {
      var items: List<GetRecipeFilterTagsQuery.Item1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> items = Item1.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Diet(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Diet) {
      writer.name("items")
      Item1.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Diet tag item, with the same fields and rules as Item; Sys1 holds the identifier.
   */
  object Item1 : Adapter<GetRecipeFilterTagsQuery.Item1> {
    val RESPONSE_NAMES = listOf<String>(
      "name",
      "code",
      "sys"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item1 {
      var name: String? = null
      var code: String? = null
      var sys: GetRecipeFilterTagsQuery.Sys1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> sys = Sys1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Item1(
        name = name,
        code = code,
        sys = sys!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item1) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("sys")
      Sys1.obj().toJson(writer, customScalarAdapters, value.sys)
    }
  }

  /**
   * Diet item identifier; id is required, as in Sys.
   */
  object Sys1 : Adapter<GetRecipeFilterTagsQuery.Sys1> {
    val RESPONSE_NAMES = listOf<String>(
      "id"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Sys1 {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Sys1(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Sys1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Cuisine group, laid out like MealTypes, with Item2 elements.
   */
  object Cuisines : Adapter<GetRecipeFilterTagsQuery.Cuisines> {
    val RESPONSE_NAMES = listOf<String>(
      "items"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Cuisines {
      var items: List<GetRecipeFilterTagsQuery.Item2?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough, because Item2 never rewinds.
          0 -> items = Item2.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Cuisines(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Cuisines) {
      writer.name("items")
      Item2.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Cuisine tag item, with the same fields and rules as Item; Sys2 holds the identifier.
   */
  object Item2 : Adapter<GetRecipeFilterTagsQuery.Item2> {
    val RESPONSE_NAMES = listOf<String>(
      "name",
      "code",
      "sys"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item2 {
      var name: String? = null
      var code: String? = null
      var sys: GetRecipeFilterTagsQuery.Sys2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> sys = Sys2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Item2(
        name = name,
        code = code,
        sys = sys!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item2) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("sys")
      Sys2.obj().toJson(writer, customScalarAdapters, value.sys)
    }
  }

  /**
   * Cuisine item identifier, with the same required-id rule as Sys and Sys1.
   */
  object Sys2 : Adapter<GetRecipeFilterTagsQuery.Sys2> {
    val RESPONSE_NAMES = listOf<String>(
      "id"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Sys2 {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id throws here and fails the whole response.
      return GetRecipeFilterTagsQuery.Sys2(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Sys2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
