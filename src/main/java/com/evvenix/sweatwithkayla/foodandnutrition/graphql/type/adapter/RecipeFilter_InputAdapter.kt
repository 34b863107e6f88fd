package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.RecipeFilter
import graphqlapi.AdapterUtils
import graphqlapi.CustomScalarAdapters
import graphqlapi.InputAdapter
import graphqlapi.Present
import graphqlinput.InputFieldUtils
import graphqljson.JsonReader
import graphqljson.JsonWriter

/**
 * This is a stateless singleton with no fields. One instance serves every top-level write and
 * every nested AND/OR level below it.
 */
public object RecipeFilter_InputAdapter : InputAdapter<RecipeFilter> {
  /**
   * This emits name/value pairs only and never begins or ends an object itself. Called outside an
   * object adapter, its keys would have no enclosing object.
   */
  public override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecipeFilter,
  ) {
    // Every block follows one pattern: skip unless Present, then write the name, then exactly one
    // value. A name written without its value would leave the writer waiting for a value that
    // never comes.
    if (value.AND is Present) {
      writer.name("AND")
      // This recurses into this same adapter, so every nested filter is written with the full
      // field set below. Nesting goes as deep as the value does.
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.nullable(AdapterUtils.notNull(AdapterUtils.obj(RecipeFilter_InputAdapter,
          false))))).write(writer, customScalarAdapters, value.AND)
    }
    // OR uses the same recursive adapter chain as AND. A change to one chain should be copied to
    // the other so both nest alike.
    if (value.OR is Present) {
      writer.name("OR")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.nullable(AdapterUtils.notNull(AdapterUtils.obj(RecipeFilter_InputAdapter,
          false))))).write(writer, customScalarAdapters, value.OR)
    }
    // Nested object filters wrap the related type's own adapter in notNull and obj. The shape of
    // that sub-object is decided by that adapter, not here.
    if (value.allergens is Present) {
      writer.name("allergens")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfAllergenNestedFilter_InputAdapter, false))).write(writer,
          customScalarAdapters, value.allergens)
    }
    // The _exists flags are plain Booleans. Present(false) is still written and sent, whereas an
    // absent flag sends no key at all.
    if (value.allergensCollection_exists is Present) {
      writer.name("allergensCollection_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.allergensCollection_exists)
    }
    if (value.author is Present) {
      writer.name("author")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfPersonNestedFilter_InputAdapter, false))).write(writer,
          customScalarAdapters, value.author)
    }
    if (value.author_exists is Present) {
      writer.name("author_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.author_exists)
    }
    // Keys are string literals, not taken from property names. Renaming a Kotlin property leaves
    // the sent key unchanged, so the literal must match the schema name exactly, case included.
    if (value.code is Present) {
      writer.name("code")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.code)
    }
    if (value.code_contains is Present) {
      writer.name("code_contains")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.code_contains)
    }
    if (value.code_exists is Present) {
      writer.name("code_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.code_exists)
    }
    // List-valued fields (_in, _not_in) go through InputFieldUtils.list instead of present, unlike
    // the single-value fields around them.
    if (value.code_in is Present) {
      writer.name("code_in")
      InputFieldUtils.list(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.code_in)
    }
    if (value.code_not is Present) {
      writer.name("code_not")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.code_not)
    }
    if (value.code_not_contains is Present) {
      writer.name("code_not_contains")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.code_not_contains)
    }
    if (value.code_not_in is Present) {
      writer.name("code_not_in")
      InputFieldUtils.list(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.code_not_in)
    }
    // contentfulMetadata nests another filter object. Its tag conditions are written by their own
    // adapter, one level deeper in the JSON, not beside these keys.
    if (value.contentfulMetadata is Present) {
      writer.name("contentfulMetadata")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(ContentfulMetadataFilter_InputAdapter,
          false))).write(writer, customScalarAdapters, value.contentfulMetadata)
    }
    // Time and yield fields, including their comparison variants, go through IntAdapter, so they
    // are written as JSON integers.
    if (value.cookTime is Present) {
      writer.name("cookTime")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.cookTime)
    }
    if (value.cookTime_exists is Present) {
      writer.name("cookTime_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.cookTime_exists)
    }
    // Range bounds are independent keys. Nothing here checks that they agree, so _gt 30 together
    // with _lt 10 is sent as given.
    if (value.cookTime_gt is Present) {
      writer.name("cookTime_gt")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.cookTime_gt)
    }
    if (value.cookTime_gte is Present) {
      writer.name("cookTime_gte")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.cookTime_gte)
    }
    if (value.cookTime_in is Present) {
      writer.name("cookTime_in")
      InputFieldUtils.list(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.cookTime_in)
    }
    if (value.cookTime_lt is Present) {
      writer.name("cookTime_lt")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.cookTime_lt)
    }
    if (value.cookTime_lte is Present) {
      writer.name("cookTime_lte")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.cookTime_lte)
    }
    if (value.cookTime_not is Present) {
      writer.name("cookTime_not")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.cookTime_not)
    }
    if (value.cookTime_not_in is Present) {
      writer.name("cookTime_not_in")
      InputFieldUtils.list(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.cookTime_not_in)
    }
    if (value.cuisines is Present) {
      writer.name("cuisines")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfCuisineNestedFilter_InputAdapter, false))).write(writer,
          customScalarAdapters, value.cuisines)
    }
    if (value.cuisinesCollection_exists is Present) {
      writer.name("cuisinesCollection_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.cuisinesCollection_exists)
    }
    if (value.dietaryPreferences is Present) {
      writer.name("dietaryPreferences")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfDietaryPreferenceNestedFilter_InputAdapter,
          false))).write(writer, customScalarAdapters, value.dietaryPreferences)
    }
    if (value.dietaryPreferencesCollection_exists is Present) {
      writer.name("dietaryPreferencesCollection_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.dietaryPreferencesCollection_exists)
    }
    if (value.difficulty is Present) {
      writer.name("difficulty")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfRecipeDifficultyNestedFilter_InputAdapter,
          false))).write(writer, customScalarAdapters, value.difficulty)
    }
    if (value.difficulty_exists is Present) {
      writer.name("difficulty_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.difficulty_exists)
    }
    if (value.favourite is Present) {
      writer.name("favourite")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.favourite)
    }
    if (value.imagesCollection_exists is Present) {
      writer.name("imagesCollection_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.imagesCollection_exists)
    }
    if (value.ingredients is Present) {
      writer.name("ingredients")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfingredientsMultiTypeNestedFilter_InputAdapter,
          false))).write(writer, customScalarAdapters, value.ingredients)
    }
    if (value.ingredientsCollection_exists is Present) {
      writer.name("ingredientsCollection_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.ingredientsCollection_exists)
    }
    if (value.mealType is Present) {
      writer.name("mealType")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfMealTypeNestedFilter_InputAdapter, false))).write(writer,
          customScalarAdapters, value.mealType)
    }
    if (value.mealType_exists is Present) {
      writer.name("mealType_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.mealType_exists)
    }
    if (value.method_contains is Present) {
      writer.name("method_contains")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.method_contains)
    }
    if (value.method_exists is Present) {
      writer.name("method_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.method_exists)
    }
    if (value.method_not_contains is Present) {
      writer.name("method_not_contains")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.method_not_contains)
    }
    // name, name_not, name_contains and the rest are separate keys. Any number of them can be
    // Present together, and each one is written on its own.
    if (value.name is Present) {
      writer.name("name")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.name)
    }
    if (value.name_contains is Present) {
      writer.name("name_contains")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.name_contains)
    }
    if (value.name_exists is Present) {
      writer.name("name_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.name_exists)
    }
    if (value.name_in is Present) {
      writer.name("name_in")
      InputFieldUtils.list(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.name_in)
    }
    if (value.name_not is Present) {
      writer.name("name_not")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.name_not)
    }
    if (value.name_not_contains is Present) {
      writer.name("name_not_contains")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.name_not_contains)
    }
    if (value.name_not_in is Present) {
      writer.name("name_not_in")
      InputFieldUtils.list(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.name_not_in)
    }
    // Some fields carry only an _exists flag, and this adapter writes no value condition for them.
    if (value.nutritionalSummary_exists is Present) {
      writer.name("nutritionalSummary_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.nutritionalSummary_exists)
    }
    if (value.prepTime is Present) {
      writer.name("prepTime")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.prepTime)
    }
    if (value.prepTime_exists is Present) {
      writer.name("prepTime_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.prepTime_exists)
    }
    if (value.prepTime_gt is Present) {
      writer.name("prepTime_gt")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.prepTime_gt)
    }
    if (value.prepTime_gte is Present) {
      writer.name("prepTime_gte")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.prepTime_gte)
    }
    if (value.prepTime_in is Present) {
      writer.name("prepTime_in")
      InputFieldUtils.list(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.prepTime_in)
    }
    if (value.prepTime_lt is Present) {
      writer.name("prepTime_lt")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.prepTime_lt)
    }
    if (value.prepTime_lte is Present) {
      writer.name("prepTime_lte")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.prepTime_lte)
    }
    if (value.prepTime_not is Present) {
      writer.name("prepTime_not")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.prepTime_not)
    }
    if (value.prepTime_not_in is Present) {
      writer.name("prepTime_not_in")
      InputFieldUtils.list(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.prepTime_not_in)
    }
    // Blocks run in ASCII key order with uppercase first. That is why prepTime_* ('T' is 0x54)
    // comes before preparation ('a' is 0x61), and new fields should keep this order.
    if (value.preparation is Present) {
      writer.name("preparation")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfPreparationStyleNestedFilter_InputAdapter,
          false))).write(writer, customScalarAdapters, value.preparation)
    }
    if (value.preparationCollection_exists is Present) {
      writer.name("preparationCollection_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.preparationCollection_exists)
    }
    // searchQuery is written like any other string, with no trimming or empty check. A Present
    // empty string is sent as an empty value.
    if (value.searchQuery is Present) {
      writer.name("searchQuery")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.searchQuery)
    }
    if (value.storageAndReheating_contains is Present) {
      writer.name("storageAndReheating_contains")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.storageAndReheating_contains)
    }
    if (value.storageAndReheating_exists is Present) {
      writer.name("storageAndReheating_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.storageAndReheating_exists)
    }
    if (value.storageAndReheating_not_contains is Present) {
      writer.name("storageAndReheating_not_contains")
      AdapterUtils.present(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.storageAndReheating_not_contains)
    }
    if (value.style is Present) {
      writer.name("style")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfMealStyleNestedFilter_InputAdapter,
          false))).write(writer, customScalarAdapters, value.style)
    }
    if (value.styleCollection_exists is Present) {
      writer.name("styleCollection_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.styleCollection_exists)
    }
    if (value.sys is Present) {
      writer.name("sys")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(SysFilter_InputAdapter, false))).write(writer,
          customScalarAdapters, value.sys)
    }
    if (value.temperature is Present) {
      writer.name("temperature")
      AdapterUtils.present(AdapterUtils.notNull(AdapterUtils.obj(CfTemperatureNestedFilter_InputAdapter,
          false))).write(writer, customScalarAdapters, value.temperature)
    }
    if (value.temperature_exists is Present) {
      writer.name("temperature_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.temperature_exists)
    }
    if (value.totalTime is Present) {
      writer.name("totalTime")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.totalTime)
    }
    if (value.totalTime_exists is Present) {
      writer.name("totalTime_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.totalTime_exists)
    }
    if (value.totalTime_gt is Present) {
      writer.name("totalTime_gt")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.totalTime_gt)
    }
    if (value.totalTime_gte is Present) {
      writer.name("totalTime_gte")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.totalTime_gte)
    }
    if (value.totalTime_in is Present) {
      writer.name("totalTime_in")
      InputFieldUtils.list(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.totalTime_in)
    }
    if (value.totalTime_lt is Present) {
      writer.name("totalTime_lt")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.totalTime_lt)
    }
    if (value.totalTime_lte is Present) {
      writer.name("totalTime_lte")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.totalTime_lte)
    }
    if (value.totalTime_not is Present) {
      writer.name("totalTime_not")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.totalTime_not)
    }
    if (value.totalTime_not_in is Present) {
      writer.name("totalTime_not_in")
      InputFieldUtils.list(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.totalTime_not_in)
    }
    // yield has the same nine variants as cookTime, prepTime and totalTime: exact, exists, gt,
    // gte, in, lt, lte, not and not_in.
    if (value.yield is Present) {
      writer.name("yield")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.yield)
    }
    if (value.yield_exists is Present) {
      writer.name("yield_exists")
      AdapterUtils.present(AdapterUtils.BooleanAdapter).write(writer,
          customScalarAdapters, value.yield_exists)
    }
    if (value.yield_gt is Present) {
      writer.name("yield_gt")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.yield_gt)
    }
    if (value.yield_gte is Present) {
      writer.name("yield_gte")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.yield_gte)
    }
    if (value.yield_in is Present) {
      writer.name("yield_in")
      InputFieldUtils.list(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.yield_in)
    }
    if (value.yield_lt is Present) {
      writer.name("yield_lt")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.yield_lt)
    }
    if (value.yield_lte is Present) {
      writer.name("yield_lte")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.yield_lte)
    }
    if (value.yield_not is Present) {
      writer.name("yield_not")
      AdapterUtils.present(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.yield_not)
    }
    if (value.yield_not_in is Present) {
      writer.name("yield_not_in")
      InputFieldUtils.list(AdapterUtils.IntAdapter).write(writer, customScalarAdapters,
          value.yield_not_in)
    }
  }

  // Input types are only written, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeFilter {
    // error() throws IllegalStateException, so routing any response JSON through this adapter
    // fails at once instead of returning a partly filled filter.
    error("Input type used in output position")
  }
}
