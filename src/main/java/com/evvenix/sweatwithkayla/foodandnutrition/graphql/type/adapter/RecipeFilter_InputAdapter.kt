/*
 * Turns a RecipeFilter input object into the JSON sent as a GraphQL variable, writing a key only
 * for each field whose Optional is Present. toJson runs straight down a fixed sequence of checks,
 * so keys come out in this code's order, not in the order the caller set the fields. Scalar
 * conditions go through Apollo's nullable Boolean, Int and String adapters, and list conditions go
 * through list(). Nested conditions hand off to other input adapters wrapped in obj(false), which
 * opens and closes the sub-object around them. AND and OR recurse into this same adapter, and
 * fromJson always throws.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeFilter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * A stateless singleton, so one instance serves every caller and its own recursive AND/OR calls.
 * toJson never calls beginObject or endObject, so it must be invoked inside an object that is
 * already open.
 */
public object RecipeFilter_InputAdapter : Adapter<RecipeFilter> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecipeFilter,
  ) {
    // Absent fields are skipped, so a filter with every field Absent adds no keys at all.
    // Present(null) writes the key with an explicit null instead. Each branch is independent, so
    // combinations such as name and name_not together, or a gt bound above an lt bound, still
    // write both keys; nothing here checks that they agree.
    if (value.AND is Optional.Present) {
      writer.name("AND")
      // AND is a nullable list of nullable RecipeFilter values, and each non-null element is
      // written by this same adapter inside its own braces, so nesting depth follows the caller's
      // data. For example, Present(listOf(f1, null)) writes "AND":[{...f1's keys...},null].
      RecipeFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      // OR is written exactly like AND, through the same recursive adapter chain.
      RecipeFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    // Nested object filters wrap the related type's own adapter in obj and nullable. The shape of
    // that sub-object is decided by that adapter, not here.
    if (value.allergens is Optional.Present) {
      writer.name("allergens")
      // With false, obj writes the braces and the nested pairs directly into this writer instead
      // of first collecting them in a separate buffer.
      CfAllergenNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.allergens)
    }
    if (value.allergensCollection_exists is Optional.Present) {
      writer.name("allergensCollection_exists")
      // The _exists flags are plain nullable Booleans: Present(true) writes
      // "allergensCollection_exists":true, and Present(null) writes null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.allergensCollection_exists)
    }
    if (value.author is Optional.Present) {
      writer.name("author")
      CfPersonNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.author)
    }
    // Most nested object filters have a Boolean existence flag beside them, and it is written
    // separately from the sub-object itself.
    if (value.author_exists is Optional.Present) {
      writer.name("author_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.author_exists)
    }
    if (value.code is Optional.Present) {
      writer.name("code")
      // Single-value String conditions use NullableStringAdapter with no list wrapping, so
      // Present("x") writes "code":"x".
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
    // List-valued fields (_in, _not_in) go through list().nullable().present() instead of present(), unlike
    // the single-value fields around them.
    if (value.code_in is Optional.Present) {
      writer.name("code_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.code_in)
    }
    if (value.code_not is Optional.Present) {
      writer.name("code_not")
      // _not and _not_contains use the same single-value adapter as the plain equality and
      // _contains keys; only the key name differs.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_not)
    }
    if (value.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_not_contains)
    }
    if (value.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.code_not_in)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      // contentfulMetadata has no _exists flag, but it is otherwise written like the Cf nested
      // filters, inside braces by its own adapter.
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.cookTime is Optional.Present) {
      writer.name("cookTime")
      // Int conditions use NullableIntAdapter. For example, cookTime_gte = Present(10) and
      // cookTime_lt = Present(30) write "cookTime_gte":10 and then "cookTime_lt":30, with
      // cookTime_in written between them only if it is also Present.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime)
    }
    if (value.cookTime_exists is Optional.Present) {
      writer.name("cookTime_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_exists)
    }
    if (value.cookTime_gt is Optional.Present) {
      writer.name("cookTime_gt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_gt)
    }
    if (value.cookTime_gte is Optional.Present) {
      writer.name("cookTime_gte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.cookTime_gte)
    }
    if (value.cookTime_in is Optional.Present) {
      writer.name("cookTime_in")
      // For example, Present(listOf(15, null)) writes "cookTime_in":[15,null], while Present(null)
      // writes null in place of the whole array.
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.cookTime_in)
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
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.cookTime_not_in)
    }
    if (value.cuisines is Optional.Present) {
      writer.name("cuisines")
      // cuisines, dietaryPreferences, preparation and style pair their nested filter with a
      // fieldCollection_exists flag, whereas author, difficulty, mealType and temperature use a
      // plain field_exists flag.
      CfCuisineNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.cuisines)
    }
    if (value.cuisinesCollection_exists is Optional.Present) {
      writer.name("cuisinesCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.cuisinesCollection_exists)
    }
    if (value.dietaryPreferences is Optional.Present) {
      writer.name("dietaryPreferences")
      CfDietaryPreferenceNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.dietaryPreferences)
    }
    if (value.dietaryPreferencesCollection_exists is Optional.Present) {
      writer.name("dietaryPreferencesCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.dietaryPreferencesCollection_exists)
    }
    if (value.difficulty is Optional.Present) {
      writer.name("difficulty")
      // difficulty goes through a nested object adapter, so even a single condition on it is
      // written as a sub-object, not as a bare value.
      CfRecipeDifficultyNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.difficulty)
    }
    if (value.difficulty_exists is Optional.Present) {
      writer.name("difficulty_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.difficulty_exists)
    }
    // favourite has only this single Boolean key, with no _exists or list companion in this
    // adapter.
    if (value.favourite is Optional.Present) {
      writer.name("favourite")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.favourite)
    }
    // imagesCollection_exists stands alone, because this adapter has no images nested filter, only
    // the existence flag.
    if (value.imagesCollection_exists is Optional.Present) {
      writer.name("imagesCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.imagesCollection_exists)
    }
    if (value.ingredients is Optional.Present) {
      writer.name("ingredients")
      CfingredientsMultiTypeNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.ingredients)
    }
    if (value.ingredientsCollection_exists is Optional.Present) {
      writer.name("ingredientsCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ingredientsCollection_exists)
    }
    if (value.mealType is Optional.Present) {
      writer.name("mealType")
      CfMealTypeNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.mealType)
    }
    if (value.mealType_exists is Optional.Present) {
      writer.name("mealType_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.mealType_exists)
    }
    // method and storageAndReheating offer only contains, not_contains and exists, with no
    // equality or list conditions, unlike code and name.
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
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.method_not_contains)
    }
    // name has the same set of conditions as code: equality, contains, exists, in, not,
    // not_contains and not_in, with in and not_in written as arrays.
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
    if (value.name_in is Optional.Present) {
      // For example, Present(listOf("Oats", "Soup")) writes "name_in":["Oats","Soup"], and an
      // empty list is written as [].
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.name_in)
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
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.name_not_in)
    }
    // nutritionalSummary can be tested only through this _exists flag; no other nutritionalSummary
    // key is written.
    if (value.nutritionalSummary_exists is Optional.Present) {
      writer.name("nutritionalSummary_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.nutritionalSummary_exists)
    }
    // prepTime, totalTime and yield repeat cookTime's Int pattern of equality, exists, gt, gte,
    // in, lt, lte, not and not_in, in that order.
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
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.prepTime_in)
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
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.prepTime_not_in)
    }
    if (value.preparation is Optional.Present) {
      writer.name("preparation")
      CfPreparationStyleNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.preparation)
    }
    if (value.preparationCollection_exists is Optional.Present) {
      writer.name("preparationCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.preparationCollection_exists)
    }
    if (value.searchQuery is Optional.Present) {
      // searchQuery is a standalone String condition with no companion keys, written as a JSON
      // string by NullableStringAdapter.
      writer.name("searchQuery")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchQuery)
    }
    if (value.storageAndReheating_contains is Optional.Present) {
      writer.name("storageAndReheating_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.storageAndReheating_contains)
    }
    if (value.storageAndReheating_exists is Optional.Present) {
      writer.name("storageAndReheating_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.storageAndReheating_exists)
    }
    if (value.storageAndReheating_not_contains is Optional.Present) {
      writer.name("storageAndReheating_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.storageAndReheating_not_contains)
    }
    if (value.style is Optional.Present) {
      writer.name("style")
      CfMealStyleNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.style)
    }
    if (value.styleCollection_exists is Optional.Present) {
      writer.name("styleCollection_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.styleCollection_exists)
    }
    // sys, like contentfulMetadata, has no _exists companion.
    if (value.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
    if (value.temperature is Optional.Present) {
      writer.name("temperature")
      CfTemperatureNestedFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.temperature)
    }
    if (value.temperature_exists is Optional.Present) {
      writer.name("temperature_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.temperature_exists)
    }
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
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.totalTime_in)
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
    if (value.totalTime_not_in is Optional.Present) {
      writer.name("totalTime_not_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.totalTime_not_in)
    }
    // yield is a Kotlin keyword, so the property needs backticks, but the JSON key written is the
    // plain word yield.
    if (value.`yield` is Optional.Present) {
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
    if (value.yield_in is Optional.Present) {
      writer.name("yield_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.yield_in)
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
    // This is the last key; the method then returns without closing anything and leaves endObject
    // to the enclosing obj wrapper or caller.
    if (value.yield_not_in is Optional.Present) {
      writer.name("yield_not_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.yield_not_in)
    }
  }

  // Input types are only written, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeFilter {
    // error throws IllegalStateException with this message, so no RecipeFilter can be parsed from
    // JSON through this adapter.
    error("Input type used in output position")
  }
}
