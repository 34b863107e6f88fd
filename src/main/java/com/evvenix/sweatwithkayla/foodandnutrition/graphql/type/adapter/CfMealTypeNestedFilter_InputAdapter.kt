package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfMealTypeNestedFilter
import m5.InputFieldUtils
import sc.AdapterUtils
import sc.CustomScalarAdapters
import sc.InputAdapter
import sc.Present
import wc.JsonReader
import wc.JsonWriter

/**
 * Serializes a CfMealTypeNestedFilter into JSON object fields. It has no reading path.
 */
object CfMealTypeNestedFilter_InputAdapter : InputAdapter {
  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Passing anything other than a CfMealTypeNestedFilter makes this cast throw
    // ClassCastException.
    val CfMealTypeNestedFilter = value as CfMealTypeNestedFilter
    // Each block runs only when its field is Present. Absent fields add no key, so the request
    // carries just the conditions that were set, in the order of these checks.
    if (CfMealTypeNestedFilter.AND is Present) {
      writer.name("AND")
      // AND and OR hand each element back to this adapter, so nested filters are written
      // recursively. Both the list and its entries are nullable.
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfMealTypeNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.AND)
    }
    if (CfMealTypeNestedFilter.OR is Present) {
      writer.name("OR")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfMealTypeNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.OR)
    }
    if (CfMealTypeNestedFilter.code is Present) {
      writer.name("code")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.code)
    }
    // The written key, not the property name, is what the server sees. For example, codeContains
    // is sent as code_contains, and each camelCase field maps to snake_case in the same way.
    if (CfMealTypeNestedFilter.codeContains is Present) {
      writer.name("code_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.codeContains)
    }
    if (CfMealTypeNestedFilter.codeExists is Present) {
      writer.name("code_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.codeExists)
    }
    // The In and NotIn values are emitted as arrays of strings via presentList.
    if (CfMealTypeNestedFilter.codeIn is Present) {
      writer.name("code_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.codeIn)
    }
    if (CfMealTypeNestedFilter.codeNot is Present) {
      writer.name("code_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.codeNot)
    }
    if (CfMealTypeNestedFilter.codeNotContains is Present) {
      writer.name("code_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.codeNotContains)
    }
    if (CfMealTypeNestedFilter.codeNotIn is Present) {
      writer.name("code_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.codeNotIn)
    }
    // contentfulMetadata and sys are delegated to their own filter adapters and may be written as
    // null.
    if (CfMealTypeNestedFilter.contentfulMetadata is Present) {
      writer.name("contentfulMetadata")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(ContentfulMetadataFilter_InputAdapter,
          false))).writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.contentfulMetadata)
    }
    if (CfMealTypeNestedFilter.name is Present) {
      writer.name("name")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.name)
    }
    if (CfMealTypeNestedFilter.nameContains is Present) {
      writer.name("name_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.nameContains)
    }
    if (CfMealTypeNestedFilter.nameExists is Present) {
      writer.name("name_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.nameExists)
    }
    if (CfMealTypeNestedFilter.nameIn is Present) {
      writer.name("name_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.nameIn)
    }
    if (CfMealTypeNestedFilter.nameNot is Present) {
      writer.name("name_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.nameNot)
    }
    if (CfMealTypeNestedFilter.nameNotContains is Present) {
      writer.name("name_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.nameNotContains)
    }
    if (CfMealTypeNestedFilter.nameNotIn is Present) {
      writer.name("name_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.nameNotIn)
    }
    if (CfMealTypeNestedFilter.sys is Present) {
      writer.name("sys")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(SysFilter_InputAdapter, false)))
        .writePresent(writer, customScalarAdapters, CfMealTypeNestedFilter.sys)
    }
  }

  /**
   * Filters are sent, never received, so decoding one throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw IllegalStateException("Input type used in output position")
  }
}
