package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfCuisineNestedFilter
import m5.InputFieldUtils
import sc.AdapterUtils
import sc.CustomScalarAdapters
import sc.InputAdapter
import sc.Present
import wc.JsonReader
import wc.JsonWriter

/**
 * Writes a CfCuisineNestedFilter as the fields of a JSON input object. Reading is not supported.
 */
object CfCuisineNestedFilter_InputAdapter : InputAdapter {
  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Any value that is not a CfCuisineNestedFilter makes this cast throw ClassCastException
    // before anything is written.
    val CfCuisineNestedFilter = value as CfCuisineNestedFilter
    // Fields that are not Present are skipped entirely, with neither a key nor a value. The server
    // therefore sees only the conditions that were set. The key order follows the order of these
    // blocks.
    if (CfCuisineNestedFilter.AND is Present) {
      writer.name("AND")
      // AND and OR reuse this adapter for each element, so filters can nest to any depth the value
      // holds. Both the list and its entries are nullable.
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfCuisineNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.AND)
    }
    if (CfCuisineNestedFilter.OR is Present) {
      writer.name("OR")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfCuisineNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.OR)
    }
    if (CfCuisineNestedFilter.code is Present) {
      writer.name("code")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.code)
    }
    if (CfCuisineNestedFilter.code_contains is Present) {
      writer.name("code_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.code_contains)
    }
    if (CfCuisineNestedFilter.code_exists is Present) {
      writer.name("code_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.code_exists)
    }
    // The code_in and code_not_in values are written as string arrays through presentList, not as
    // single strings.
    if (CfCuisineNestedFilter.code_in is Present) {
      writer.name("code_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.code_in)
    }
    if (CfCuisineNestedFilter.code_not is Present) {
      writer.name("code_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.code_not)
    }
    if (CfCuisineNestedFilter.code_not_contains is Present) {
      writer.name("code_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.code_not_contains)
    }
    if (CfCuisineNestedFilter.code_not_in is Present) {
      writer.name("code_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.code_not_in)
    }
    // The metadata and sys sub-filters are serialized by their own adapters and may be null.
    if (CfCuisineNestedFilter.contentfulMetadata is Present) {
      writer.name("contentfulMetadata")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(ContentfulMetadataFilter_InputAdapter,
          false))).writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.contentfulMetadata)
    }
    if (CfCuisineNestedFilter.name is Present) {
      writer.name("name")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.name)
    }
    if (CfCuisineNestedFilter.name_contains is Present) {
      writer.name("name_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.name_contains)
    }
    if (CfCuisineNestedFilter.name_exists is Present) {
      writer.name("name_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.name_exists)
    }
    if (CfCuisineNestedFilter.name_in is Present) {
      writer.name("name_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.name_in)
    }
    if (CfCuisineNestedFilter.name_not is Present) {
      writer.name("name_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.name_not)
    }
    if (CfCuisineNestedFilter.name_not_contains is Present) {
      writer.name("name_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.name_not_contains)
    }
    if (CfCuisineNestedFilter.name_not_in is Present) {
      writer.name("name_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.name_not_in)
    }
    // sys is always the last key written when it is Present.
    if (CfCuisineNestedFilter.sys is Present) {
      writer.name("sys")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(SysFilter_InputAdapter, false)))
        .writePresent(writer, customScalarAdapters, CfCuisineNestedFilter.sys)
    }
  }

  /**
   * This type is input-only, so decoding a response into it throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw IllegalStateException("Input type used in output position")
  }
}
