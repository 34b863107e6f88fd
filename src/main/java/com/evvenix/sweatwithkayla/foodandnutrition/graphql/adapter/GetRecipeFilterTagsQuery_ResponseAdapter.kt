/*
 * Converts the JSON response of the recipe filter tags query into nested GetRecipeFilterTagsQuery
 * model objects, and writes those objects back to JSON. Each nested object has its own Adapter:
 * Data reads "filters", Filters hands six categories to their own adapters, and each category
 * reads an "items" list. Items carry name, code and a sys id, except in the three time categories,
 * where each item holds a __typename plus fields read by the shared TimeFilterSummary fragment
 * adapter. Every fromJson stores each recognized field in a local var until selectName reports no
 * more fields, then builds the model, calling missingField when a required field never appeared.
 * Writing emits names in a fixed order, whatever order they were read in.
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
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.GetRecipeFilterTagsQuery
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummaryImpl_ResponseAdapter

/**
 * Stateless singletons only, so one adapter instance can be shared by every parse and write; the
 * nested objects call each other by name rather than holding references.
 */
public object GetRecipeFilterTagsQuery_ResponseAdapter {
  public object Data : Adapter<GetRecipeFilterTagsQuery.Data> {
    /**
     * Index positions in this list are what selectName returns, so the when branches below depend
     * on this order; reordering entries without renumbering the branches would store values in the
     * wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("filters")

    /**
     * Reads the top-level object's fields; "filters" may be absent or null, in which case Data is
     * built with filters = null rather than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Data {
      var _filters: GetRecipeFilterTagsQuery.Filters? = null

      // selectName returns the position of the next known field name, skips fields not in
      // RESPONSE_NAMES, and returns -1 once the object has no more fields, which lands in else and
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the surrounding begin/end of the JSON object and nullable() lets a JSON
          // null map to a Kotlin null before Filters.fromJson is reached.
          0 -> _filters = Filters.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Data(
        filters = _filters
      )
    }

    /**
     * Writes only the field name and value; the enclosing object braces come from whatever wraps
     * this adapter, as obj() does for the nested adapters here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Data) {
      writer.name("filters")
      Filters.obj().nullable().toJson(writer, customScalarAdapters, value.filters)
    }
  }

  /**
   * All six categories are optional, so a response that includes, say, only "diet" still parses,
   * with the other five left null.
   */
  public object Filters : Adapter<GetRecipeFilterTagsQuery.Filters> {
    public val RESPONSE_NAMES: List<String> = listOf("mealTypes", "diet", "cuisines", "prepTime",
        "cookTime", "totalTime")

    /**
     * Field order in the JSON does not matter: for {"diet":{...},"mealTypes":null} selectName
     * yields 1, then 0, then -1, so _diet is set, _mealTypes stays null, and the loop ends.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Filters {
      var _mealTypes: GetRecipeFilterTagsQuery.MealTypes? = null
      var _diet: GetRecipeFilterTagsQuery.Diet? = null
      var _cuisines: GetRecipeFilterTagsQuery.Cuisines? = null
      var _prepTime: GetRecipeFilterTagsQuery.PrepTime? = null
      var _cookTime: GetRecipeFilterTagsQuery.CookTime? = null
      var _totalTime: GetRecipeFilterTagsQuery.TotalTime? = null

      // If a key appears twice, the later value overwrites the earlier one because each branch
      // simply reassigns its var.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mealTypes = MealTypes.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _diet = Diet.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _cuisines = Cuisines.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _prepTime = PrepTime.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _cookTime = CookTime.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _totalTime = TotalTime.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Filters(
        mealTypes = _mealTypes,
        diet = _diet,
        cuisines = _cuisines,
        prepTime = _prepTime,
        cookTime = _cookTime,
        totalTime = _totalTime
      )
    }

    /**
     * Always writes all six names, emitting null for categories that are absent, so an absent
     * field read in comes back out as an explicit null.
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
      TotalTime.obj().nullable().toJson(writer, customScalarAdapters,
          value.totalTime)
    }
  }

  /**
   * Its items list is required, while each element inside it may be null, matching the List<Item?>
   * type.
   */
  public object MealTypes : Adapter<GetRecipeFilterTagsQuery.MealTypes> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.MealTypes {
      var _items: List<GetRecipeFilterTagsQuery.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the nullable item adapter to each element, so
          // [null, {...}] yields a two-element list whose first entry is null.
          0 -> _items = Item.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // missingField is called only when "items" never appeared; the elvis keeps the non-null
      // items parameter satisfied without a cast.
      return GetRecipeFilterTagsQuery.MealTypes(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.MealTypes) {
      writer.name("items")
      Item.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * name and code are optional strings, but sys is required and is not wrapped in nullable(), so a
   * JSON null for sys is not accepted the way a null name is.
   */
  public object Item : Adapter<GetRecipeFilterTagsQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "code", "sys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item {
      var _name: String? = null
      var _code: String? = null
      var _sys: GetRecipeFilterTagsQuery.Sys? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null and returns Kotlin null, unlike StringAdapter
          // used for required ids.
          0 -> _name = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _sys = Sys.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // When sys is absent, missingField is called after the whole object has been consumed, so
      // name and code are already read by then.
      return GetRecipeFilterTagsQuery.Item(
        name = _name,
        code = _code,
        sys = _sys ?: missingField(reader, "sys")
      )
    }

    /**
     * Writes sys through obj() without nullable(), relying on value.sys being non-null, as
     * fromJson guarantees.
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
   * Holds the single required id of an item; the empty-loop-then-check pattern means an object {}
   * reaches missingField for "id".
   */
  public object Sys : Adapter<GetRecipeFilterTagsQuery.Sys> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Sys {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter, so the id is read without a null option.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Sys(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Sys) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Same shape as MealTypes, but it produces Diet with Item1 elements, a distinct model type, so
   * its adapter is separate.
   */
  public object Diet : Adapter<GetRecipeFilterTagsQuery.Diet> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Diet {
      var _items: List<GetRecipeFilterTagsQuery.Item1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Item1.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Diet(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Diet) {
      writer.name("items")
      Item1.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Field list and logic match Item, differing only in producing Item1 and Sys1; a change to one
   * item shape's fields does not carry over to the others.
   */
  public object Item1 : Adapter<GetRecipeFilterTagsQuery.Item1> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "code", "sys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item1 {
      var _name: String? = null
      var _code: String? = null
      var _sys: GetRecipeFilterTagsQuery.Sys1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _sys = Sys1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Item1(
        name = _name,
        code = _code,
        sys = _sys ?: missingField(reader, "sys")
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
   * Same logic as Sys for Item1's sys object; id is required and its absence triggers
   * missingField.
   */
  public object Sys1 : Adapter<GetRecipeFilterTagsQuery.Sys1> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Sys1 {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Sys1(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Sys1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the cuisines category; as with the other categories, a missing "items" key makes
   * missingField fail the parse.
   */
  public object Cuisines : Adapter<GetRecipeFilterTagsQuery.Cuisines> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Cuisines {
      var _items: List<GetRecipeFilterTagsQuery.Item2?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Item2.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Cuisines(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Cuisines) {
      writer.name("items")
      Item2.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Cuisine item with optional name and code and a required sys, read in any key order through
   * selectName.
   */
  public object Item2 : Adapter<GetRecipeFilterTagsQuery.Item2> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "code", "sys")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item2 {
      var _name: String? = null
      var _code: String? = null
      var _sys: GetRecipeFilterTagsQuery.Sys2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _code = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _sys = Sys2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Item2(
        name = _name,
        code = _code,
        sys = _sys ?: missingField(reader, "sys")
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

  public object Sys2 : Adapter<GetRecipeFilterTagsQuery.Sys2> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Sys2 {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.Sys2(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Sys2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Time category whose items are read by the fragment-based Item3 adapter rather than the
   * name/code/sys shape.
   */
  public object PrepTime : Adapter<GetRecipeFilterTagsQuery.PrepTime> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.PrepTime {
      var _items: List<GetRecipeFilterTagsQuery.Item3?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each item object so Item3.fromJson can rewind it and read it a
          // second time through the fragment adapter; with plain obj() the rewind there would have
          // nothing to go back to.
          0 -> _items = Item3.obj(true).nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.PrepTime(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.PrepTime) {
      writer.name("items")
      // Writing uses the same buffered wrapper as reading so the adapter chain for this field is
      // the same in both directions.
      Item3.obj(true).nullable().list().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  /**
   * Item3 combines its own __typename with a TimeFilterSummary fragment read from the same JSON
   * object.
   */
  public object Item3 : Adapter<GetRecipeFilterTagsQuery.Item3> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item3 {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is known here; every other key of the item is skipped on this first
          // pass and picked up by the fragment adapter after the rewind.
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // Reached once selectName returns -1 after scanning the whole buffered object; rewind
            // moves the reader back to the object's first field so the fragment can read fields
            // already passed over.
            reader.rewind()
            // The fragment adapter reads the rewound object with its own field list, so both
            // passes see every key, and {"__typename":"T","a":1} gives this loop "T" and the
            // fragment the remaining fields.
            val timeFilterSummary = TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.fromJson(reader, customScalarAdapters)
            // Returns from inside the loop instead of breaking, and __typename is checked only
            // after the fragment read, so a missing __typename fails after the fragment has
            // already consumed the object.
            return GetRecipeFilterTagsQuery.Item3(
              __typename = _typename ?: missingField(reader, "__typename"),
              timeFilterSummary = timeFilterSummary
            )
          }
        }
      }
    }

    /**
     * Writes __typename then the fragment's fields into the same object, flattening the two parts
     * back into one JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name call precedes this because the fragment adapter writes its own field names into
      // the current object.
      TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.toJson(writer, customScalarAdapters,
          value.timeFilterSummary)
    }
  }

  /**
   * Cook-time category; structure and buffering match PrepTime, producing Item4 elements.
   */
  public object CookTime : Adapter<GetRecipeFilterTagsQuery.CookTime> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.CookTime {
      var _items: List<GetRecipeFilterTagsQuery.Item4?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) for the same reason as PrepTime: Item4 rewinds each item to
          // read its fragment fields.
          0 -> _items = Item4.obj(true).nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.CookTime(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.CookTime) {
      writer.name("items")
      Item4.obj(true).nullable().list().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  /**
   * Same two-pass read as Item3, producing Item4 with a __typename and a TimeFilterSummary.
   */
  public object Item4 : Adapter<GetRecipeFilterTagsQuery.Item4> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item4 {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // Rewind requires the buffered reader supplied by obj(true) in CookTime; without it
            // the fragment could not re-read the item.
            reader.rewind()
            val timeFilterSummary = TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.fromJson(reader, customScalarAdapters)
            return GetRecipeFilterTagsQuery.Item4(
              __typename = _typename ?: missingField(reader, "__typename"),
              timeFilterSummary = timeFilterSummary
            )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.toJson(writer, customScalarAdapters,
          value.timeFilterSummary)
    }
  }

  /**
   * Total-time category, the last of the six read by Filters; items are required and read through
   * Item5.
   */
  public object TotalTime : Adapter<GetRecipeFilterTagsQuery.TotalTime> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.TotalTime {
      var _items: List<GetRecipeFilterTagsQuery.Item5?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered item reads, as for PrepTime and CookTime, so Item5 can rewind.
          0 -> _items = Item5.obj(true).nullable().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return GetRecipeFilterTagsQuery.TotalTime(
        items = _items ?: missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.TotalTime) {
      writer.name("items")
      Item5.obj(true).nullable().list().toJson(writer,
          customScalarAdapters, value.items)
    }
  }

  /**
   * Third copy of the fragment-backed item logic, producing Item5; its RESPONSE_NAMES again lists
   * only __typename.
   */
  public object Item5 : Adapter<GetRecipeFilterTagsQuery.Item5> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecipeFilterTagsQuery.Item5 {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // After the first pass ends at -1, rewinding hands the full object to
            // TimeFilterSummary, whose result is stored alongside __typename.
            reader.rewind()
            val timeFilterSummary = TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.fromJson(reader, customScalarAdapters)
            return GetRecipeFilterTagsQuery.Item5(
              __typename = _typename ?: missingField(reader, "__typename"),
              timeFilterSummary = timeFilterSummary
            )
          }
        }
      }
    }

    /**
     * Output matches the flattened shape read in fromJson: __typename first, then whatever fields
     * TimeFilterSummary writes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecipeFilterTagsQuery.Item5) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TimeFilterSummaryImpl_ResponseAdapter.TimeFilterSummary.toJson(writer, customScalarAdapters,
          value.timeFilterSummary)
    }
  }
}
