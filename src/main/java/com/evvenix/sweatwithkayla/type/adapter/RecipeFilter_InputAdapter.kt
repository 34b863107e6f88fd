/*
 * Turns a RecipeFilter input object into GraphQL variable JSON through Apollo's Adapter interface,
 * and supports writing only. toJson checks the fields one at a time in a fixed order. For each
 * field held as Optional.Present it writes the key and hands the wrapped value to an adapter chain
 * built for that field's type, and it omits absent fields completely. It writes only name/value
 * pairs, so the surrounding braces come from an obj() wrapper, which is also how the AND and OR
 * lists nest further RecipeFilter objects. The object holds no state, so one instance can serve
 * every call.
 */
package com.evvenix.sweatwithkayla.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeFilter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter.CfAllergenNestedFilter_InputAdapter
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter.CfCuisineNestedFilter_InputAdapter

/**
 * A stateless singleton. It is used directly for the top-level filter and reused through obj()
 * when a RecipeFilter appears inside another RecipeFilter's AND or OR list.
 */
public object RecipeFilter_InputAdapter : Adapter<RecipeFilter> {
  /**
   * RecipeFilter appears only as an argument sent to the server and never in a response, so
   * reading one back has no supported path.
   */
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): RecipeFilter {
    // This throws on every call, so any code that sends this adapter a response payload fails at
    // once instead of building a partial filter.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only the member pairs of the object. The caller must already have opened an object on
   * the writer and must close it afterwards, which the obj() wrapper does. The output order
   * follows the order of the checks below, not the order in which fields were set. For example,
   * with name = Present("Pasta"), cookTime_lte = Present(30) and every other field absent, the
   * wrapped result is {"cookTime_lte":30,"name":"Pasta"}.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecipeFilter
  ) {
    // Present-versus-absent is the only test. Optional.Present(null) still passes, and the
    // nullable() layer then writes an explicit JSON null, while Optional.Absent writes nothing at
    // all.
    if (value.AND is Optional.Present) {
      // The key must be written before the value, because JsonWriter expects a name before each
      // value inside an object.
      writer.name("AND")
      // The chain reads from the inside out. obj() adds braces around each nested filter,
      // nullable() allows null list elements, list() writes the array, the outer nullable() allows
      // the whole list to be null, and present() unwraps the Optional. For example,
      // Present(listOf(f, null)) becomes "AND":[{...},null].
      RecipeFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.AND)
    }
    // OR uses the same recursive chain as AND. Nesting depth is bounded only by how deeply the
    // caller builds the filter tree, because each level calls back into this toJson.
    if (value.OR is Optional.Present) {
      writer.name("OR")
      RecipeFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.OR)
    }
    // Relation filters, such as allergens here, delegate to another input adapter, and that
    // adapter writes the nested filter's own fields.
    if (value.allergens is Optional.Present) {
      writer.name("allergens")
      // The nested adapter, like this one, writes only pairs, so obj() supplies the braces.
      // Present(null) writes "allergens":null instead of an object.
      CfAllergenNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.allergens)
    }
    // The *_exists flags go through NullableBooleanAdapter. Present(true), Present(false) and
    // Present(null) give true, false and null, which are three different payloads, and absence
    // gives no key.
    if (value.allergensCollection_exists is Optional.Present) {
      writer.name("allergensCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.allergensCollection_exists)
    }
    if (value.author is Optional.Present) {
      writer.name("author")
      CfPersonNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.author)
    }
    if (value.author_exists is Optional.Present) {
      writer.name("author_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.author_exists)
    }
    // String fields come in groups: an exact value, then contains, exists, in, not, not_contains
    // and not_in. Each key is sent independently, so the client does not stop contradictory pairs
    // such as code and code_not being sent together.
    if (value.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
    if (value.code_contains is Optional.Present) {
      writer.name("code_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_contains)
    }
    if (value.code_exists is Optional.Present) {
      writer.name("code_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.code_exists)
    }
    // The _in lists carry nullable elements. Present(listOf("a", null)) writes
    // "code_in":["a",null], and Present(null) writes "code_in":null because the outer nullable()
    // acts before list() is reached.
    if (value.code_in is Optional.Present) {
      writer.name("code_in")
      // The element adapter sits innermost in the chain and the outer nullable() wraps the list,
      // so a null list and null entries are each handled at their own level.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.code_in)
    }
    if (value.code_not is Optional.Present) {
      writer.name("code_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_not)
    }
    if (value.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_not_contains)
    }
    if (value.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.code_not_in)
    }
    // This is the same delegate-and-wrap pattern as the other nested filters. Everything inside
    // the braces is decided by ContentfulMetadataFilter_InputAdapter.
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      ContentfulMetadataFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.contentfulMetadata)
    }
    // Integer fields use NullableIntAdapter, so Present(30) writes the number 30 and Present(null)
    // writes null. The key set that follows is exact, exists, gt, gte, in, lt, lte, not and
    // not_in.
    if (value.cookTime is Optional.Present) {
      writer.name("cookTime")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime)
    }
    if (value.cookTime_exists is Optional.Present) {
      writer.name("cookTime_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_exists)
    }
    // The range keys gt, gte, lt and lte are passed through unchecked. A pair such as cookTime_gt
    // = 60 with cookTime_lt = 30 is serialized as given.
    if (value.cookTime_gt is Optional.Present) {
      writer.name("cookTime_gt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_gt)
    }
    if (value.cookTime_gte is Optional.Present) {
      writer.name("cookTime_gte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_gte)
    }
    // This mirrors the string _in lists, with Int elements: Present(listOf(10, 20)) writes
    // "cookTime_in":[10,20].
    if (value.cookTime_in is Optional.Present) {
      writer.name("cookTime_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.cookTime_in)
    }
    if (value.cookTime_lt is Optional.Present) {
      writer.name("cookTime_lt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_lt)
    }
    if (value.cookTime_lte is Optional.Present) {
      writer.name("cookTime_lte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_lte)
    }
    if (value.cookTime_not is Optional.Present) {
      writer.name("cookTime_not")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_not)
    }
    if (value.cookTime_not_in is Optional.Present) {
      writer.name("cookTime_not_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.cookTime_not_in)
    }
    // Cuisines follows the same collection pattern as allergens: a nested filter object plus a
    // separate Collection_exists flag. Each is optional on its own.
    if (value.cuisines is Optional.Present) {
      writer.name("cuisines")
      CfCuisineNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.cuisines)
    }
    if (value.cuisinesCollection_exists is Optional.Present) {
      writer.name("cuisinesCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.cuisinesCollection_exists)
    }
    if (value.dietaryPreferences is Optional.Present) {
      writer.name("dietaryPreferences")
      CfDietaryPreferenceNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.dietaryPreferences)
    }
    if (value.dietaryPreferencesCollection_exists is Optional.Present) {
      writer.name("dietaryPreferencesCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.dietaryPreferencesCollection_exists)
    }
    if (value.difficulty is Optional.Present) {
      writer.name("difficulty")
      CfRecipeDifficultyNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.difficulty)
    }
    if (value.difficulty_exists is Optional.Present) {
      writer.name("difficulty_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.difficulty_exists)
    }
    // Favourite has only a single boolean key, unlike the grouped fields around it.
    if (value.favourite is Optional.Present) {
      writer.name("favourite")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.favourite)
    }
    if (value.imagesCollection_exists is Optional.Present) {
      writer.name("imagesCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.imagesCollection_exists)
    }
    // The ingredients filter delegates to its own multi-type nested adapter. Its braces and null
    // handling follow the same obj().nullable().present() chain as every other nested filter here.
    if (value.ingredients is Optional.Present) {
      writer.name("ingredients")
      CfingredientsMultiTypeNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.ingredients)
    }
    if (value.ingredientsCollection_exists is Optional.Present) {
      writer.name("ingredientsCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.ingredientsCollection_exists)
    }
    if (value.mealType is Optional.Present) {
      writer.name("mealType")
      CfMealTypeNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.mealType)
    }
    if (value.mealType_exists is Optional.Present) {
      writer.name("mealType_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.mealType_exists)
    }
    if (value.method_contains is Optional.Present) {
      writer.name("method_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.method_contains)
    }
    if (value.method_exists is Optional.Present) {
      writer.name("method_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.method_exists)
    }
    if (value.method_not_contains is Optional.Present) {
      writer.name("method_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.method_not_contains)
    }
    // The name group repeats the code group's keys exactly. Adding a variant means adding one more
    // Present check with its matching key string.
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name_contains)
    }
    if (value.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.name_exists)
    }
    // The key string in writer.name is what the server receives, so it must match the schema field
    // exactly. The Kotlin property name does not affect the output.
    if (value.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.name_in)
    }
    if (value.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name_not)
    }
    if (value.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name_not_contains)
    }
    if (value.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.name_not_in)
    }
    if (value.nutritionalSummary_exists is Optional.Present) {
      writer.name("nutritionalSummary_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.nutritionalSummary_exists)
    }
    // PrepTime repeats the cookTime group key for key, through the same NullableIntAdapter chains.
    if (value.prepTime is Optional.Present) {
      writer.name("prepTime")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.prepTime)
    }
    if (value.prepTime_exists is Optional.Present) {
      writer.name("prepTime_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.prepTime_exists)
    }
    if (value.prepTime_gt is Optional.Present) {
      writer.name("prepTime_gt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.prepTime_gt)
    }
    if (value.prepTime_gte is Optional.Present) {
      writer.name("prepTime_gte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.prepTime_gte)
    }
    if (value.prepTime_in is Optional.Present) {
      writer.name("prepTime_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.prepTime_in)
    }
    if (value.prepTime_lt is Optional.Present) {
      writer.name("prepTime_lt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.prepTime_lt)
    }
    if (value.prepTime_lte is Optional.Present) {
      writer.name("prepTime_lte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.prepTime_lte)
    }
    if (value.prepTime_not is Optional.Present) {
      writer.name("prepTime_not")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.prepTime_not)
    }
    if (value.prepTime_not_in is Optional.Present) {
      writer.name("prepTime_not_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.prepTime_not_in)
    }
    if (value.preparation is Optional.Present) {
      writer.name("preparation")
      CfPreparationStyleNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.preparation)
    }
    if (value.preparationCollection_exists is Optional.Present) {
      writer.name("preparationCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.preparationCollection_exists)
    }
    // SearchQuery is a free-standing string key with no contains, in or not variants, and it is
    // written as one nullable value.
    if (value.searchQuery is Optional.Present) {
      writer.name("searchQuery")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchQuery)
    }
    if (value.storageAndReheating_contains is Optional.Present) {
      writer.name("storageAndReheating_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.storageAndReheating_contains)
    }
    if (value.storageAndReheating_exists is Optional.Present) {
      writer.name("storageAndReheating_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.storageAndReheating_exists)
    }
    if (value.storageAndReheating_not_contains is Optional.Present) {
      writer.name("storageAndReheating_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.storageAndReheating_not_contains)
    }
    if (value.style is Optional.Present) {
      writer.name("style")
      CfMealStyleNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.style)
    }
    if (value.styleCollection_exists is Optional.Present) {
      writer.name("styleCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.styleCollection_exists)
    }
    // Sys delegates to SysFilter_InputAdapter. Apart from the adapter it uses, it is handled
    // exactly like the relation filters above.
    if (value.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.sys)
    }
    if (value.temperature is Optional.Present) {
      writer.name("temperature")
      CfTemperatureNestedFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.temperature)
    }
    if (value.temperature_exists is Optional.Present) {
      writer.name("temperature_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.temperature_exists)
    }
    // TotalTime uses the full integer key set, independent of prepTime and cookTime. Nothing here
    // checks or derives one time value from the others.
    if (value.totalTime is Optional.Present) {
      writer.name("totalTime")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.totalTime)
    }
    if (value.totalTime_exists is Optional.Present) {
      writer.name("totalTime_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.totalTime_exists)
    }
    if (value.totalTime_gt is Optional.Present) {
      writer.name("totalTime_gt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.totalTime_gt)
    }
    if (value.totalTime_gte is Optional.Present) {
      writer.name("totalTime_gte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.totalTime_gte)
    }
    if (value.totalTime_in is Optional.Present) {
      writer.name("totalTime_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.totalTime_in)
    }
    if (value.totalTime_lt is Optional.Present) {
      writer.name("totalTime_lt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.totalTime_lt)
    }
    if (value.totalTime_lte is Optional.Present) {
      writer.name("totalTime_lte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.totalTime_lte)
    }
    if (value.totalTime_not is Optional.Present) {
      writer.name("totalTime_not")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.totalTime_not)
    }
    // The last integer list of the time groups, with the same element and list null handling as
    // cookTime_not_in.
    if (value.totalTime_not_in is Optional.Present) {
      writer.name("totalTime_not_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.totalTime_not_in)
    }
    // Backticks let the Kotlin property be called yield. The JSON key below is the plain string,
    // so the payload does not change.
    if (value.`yield` is Optional.Present) {
      // Only the property access needs backticks, and the key literal is ordinary text.
      writer.name("yield")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.`yield`)
    }
    if (value.yield_exists is Optional.Present) {
      writer.name("yield_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.yield_exists)
    }
    if (value.yield_gt is Optional.Present) {
      writer.name("yield_gt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yield_gt)
    }
    if (value.yield_gte is Optional.Present) {
      writer.name("yield_gte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yield_gte)
    }
    // With Present(listOf(2, 4)) this writes "yield_in":[2,4], and an empty list writes
    // "yield_in":[].
    if (value.yield_in is Optional.Present) {
      writer.name("yield_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.yield_in)
    }
    if (value.yield_lt is Optional.Present) {
      writer.name("yield_lt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yield_lt)
    }
    if (value.yield_lte is Optional.Present) {
      writer.name("yield_lte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yield_lte)
    }
    if (value.yield_not is Optional.Present) {
      writer.name("yield_not")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yield_not)
    }
    // This is the final check. When it finishes, control returns to the obj() wrapper or the
    // caller, which must close the object that toJson wrote its pairs into.
    if (value.yield_not_in is Optional.Present) {
      writer.name("yield_not_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.yield_not_in)
    }
  }
}
