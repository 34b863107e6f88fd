package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfDietaryPreferenceNestedFilter
import m5.InputFieldUtils
import sc.AdapterUtils
import sc.CustomScalarAdapters
import sc.InputAdapter
import sc.Present
import wc.JsonReader
import wc.JsonWriter

/**
 * Serializes a CfDietaryPreferenceNestedFilter into JSON object fields for a request. It never
 * parses one.
 */
object CfDietaryPreferenceNestedFilter_InputAdapter : InputAdapter {
  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // The cast fails with ClassCastException if the value is not a
    // CfDietaryPreferenceNestedFilter.
    val CfDietaryPreferenceNestedFilter = value as CfDietaryPreferenceNestedFilter
    // Only Present fields produce output. Anything absent is left out of the JSON completely, not
    // sent as a value. Keys are emitted in the order of these checks.
    if (CfDietaryPreferenceNestedFilter.AND is Present) {
      writer.name("AND")
      // AND and OR delegate back to this adapter, so each nested filter is written the same way to
      // any depth. The list and each element may be null.
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfDietaryPreferenceNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.AND)
    }
    if (CfDietaryPreferenceNestedFilter.OR is Present) {
      writer.name("OR")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfDietaryPreferenceNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.OR)
    }
    if (CfDietaryPreferenceNestedFilter.code is Present) {
      writer.name("code")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.code)
    }
    // The wire key comes from the string, not the property name. codeContains is sent as
    // code_contains, and the other camelCase properties follow the same pattern. Renaming a
    // property leaves the key unchanged, but editing the string changes what the server receives.
    if (CfDietaryPreferenceNestedFilter.codeContains is Present) {
      writer.name("code_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.codeContains)
    }
    if (CfDietaryPreferenceNestedFilter.codeExists is Present) {
      writer.name("code_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.codeExists)
    }
    // The In and NotIn fields go through presentList and are written as JSON arrays of strings.
    if (CfDietaryPreferenceNestedFilter.codeIn is Present) {
      writer.name("code_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.codeIn)
    }
    if (CfDietaryPreferenceNestedFilter.codeNot is Present) {
      writer.name("code_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.codeNot)
    }
    if (CfDietaryPreferenceNestedFilter.codeNotContains is Present) {
      writer.name("code_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.codeNotContains)
    }
    if (CfDietaryPreferenceNestedFilter.codeNotIn is Present) {
      writer.name("code_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.codeNotIn)
    }
    // contentfulMetadata and sys use their own filter adapters, and a null object is allowed.
    if (CfDietaryPreferenceNestedFilter.contentfulMetadata is Present) {
      writer.name("contentfulMetadata")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(ContentfulMetadataFilter_InputAdapter,
          false))).writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.contentfulMetadata)
    }
    if (CfDietaryPreferenceNestedFilter.name is Present) {
      writer.name("name")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.name)
    }
    if (CfDietaryPreferenceNestedFilter.nameContains is Present) {
      writer.name("name_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.nameContains)
    }
    if (CfDietaryPreferenceNestedFilter.nameExists is Present) {
      writer.name("name_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.nameExists)
    }
    if (CfDietaryPreferenceNestedFilter.nameIn is Present) {
      writer.name("name_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.nameIn)
    }
    if (CfDietaryPreferenceNestedFilter.nameNot is Present) {
      writer.name("name_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.nameNot)
    }
    if (CfDietaryPreferenceNestedFilter.nameNotContains is Present) {
      writer.name("name_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.nameNotContains)
    }
    if (CfDietaryPreferenceNestedFilter.nameNotIn is Present) {
      writer.name("name_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.nameNotIn)
    }
    if (CfDietaryPreferenceNestedFilter.sys is Present) {
      writer.name("sys")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(SysFilter_InputAdapter, false)))
        .writePresent(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.sys)
    }
  }

  /**
   * Input filters are never read from a response, so this throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw IllegalStateException("Input type used in output position")
  }
}
