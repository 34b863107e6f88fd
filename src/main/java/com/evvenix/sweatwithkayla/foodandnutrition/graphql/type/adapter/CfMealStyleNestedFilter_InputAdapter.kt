package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfMealStyleNestedFilter
import m5.InputFieldUtils
import sc.AdapterUtils
import sc.CustomScalarAdapters
import sc.InputAdapter
import sc.Present
import wc.JsonReader
import wc.JsonWriter

/**
 * Writes a CfMealStyleNestedFilter as the fields of a JSON input object. Reading is deliberately
 * refused.
 */
object CfMealStyleNestedFilter_InputAdapter : InputAdapter {
  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // A value of any other type makes this cast throw ClassCastException.
    val CfMealStyleNestedFilter = value as CfMealStyleNestedFilter
    // A field reaches the JSON only when it is Present. An absent one gets no key, which is
    // different from sending a value. Output order matches the order of these blocks.
    if (CfMealStyleNestedFilter.AND is Present) {
      writer.name("AND")
      // AND and OR recurse through this same adapter, allowing nested filters to any depth. Null
      // lists and null elements are both accepted.
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfMealStyleNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.AND)
    }
    if (CfMealStyleNestedFilter.OR is Present) {
      writer.name("OR")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfMealStyleNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.OR)
    }
    if (CfMealStyleNestedFilter.code is Present) {
      writer.name("code")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.code)
    }
    // The key string sets the wire name: codeContains becomes code_contains. The same snake_case
    // mapping applies to every camelCase property here, and the strings must match what the server
    // expects.
    if (CfMealStyleNestedFilter.codeContains is Present) {
      writer.name("code_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.codeContains)
    }
    if (CfMealStyleNestedFilter.codeExists is Present) {
      writer.name("code_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.codeExists)
    }
    // The In and NotIn lists are written as JSON string arrays through presentList.
    if (CfMealStyleNestedFilter.codeIn is Present) {
      writer.name("code_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.codeIn)
    }
    if (CfMealStyleNestedFilter.codeNot is Present) {
      writer.name("code_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.codeNot)
    }
    if (CfMealStyleNestedFilter.codeNotContains is Present) {
      writer.name("code_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.codeNotContains)
    }
    if (CfMealStyleNestedFilter.codeNotIn is Present) {
      writer.name("code_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.codeNotIn)
    }
    // The metadata and sys conditions are written by their own adapters and may be null.
    if (CfMealStyleNestedFilter.contentfulMetadata is Present) {
      writer.name("contentfulMetadata")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(ContentfulMetadataFilter_InputAdapter,
          false))).writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.contentfulMetadata)
    }
    if (CfMealStyleNestedFilter.name is Present) {
      writer.name("name")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.name)
    }
    if (CfMealStyleNestedFilter.nameContains is Present) {
      writer.name("name_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.nameContains)
    }
    if (CfMealStyleNestedFilter.nameExists is Present) {
      writer.name("name_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.nameExists)
    }
    if (CfMealStyleNestedFilter.nameIn is Present) {
      writer.name("name_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.nameIn)
    }
    if (CfMealStyleNestedFilter.nameNot is Present) {
      writer.name("name_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.nameNot)
    }
    if (CfMealStyleNestedFilter.nameNotContains is Present) {
      writer.name("name_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.nameNotContains)
    }
    if (CfMealStyleNestedFilter.nameNotIn is Present) {
      writer.name("name_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.nameNotIn)
    }
    if (CfMealStyleNestedFilter.sys is Present) {
      writer.name("sys")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(SysFilter_InputAdapter, false)))
        .writePresent(writer, customScalarAdapters, CfMealStyleNestedFilter.sys)
    }
  }

  /**
   * This type exists only as request input, so any attempt to parse it throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw IllegalStateException("Input type used in output position")
  }
}
