package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfAllergenNestedFilter
import m5.InputFieldUtils
import sc.AdapterUtils
import sc.CustomScalarAdapters
import sc.InputAdapter
import sc.Present
import wc.JsonReader
import wc.JsonWriter

/**
 * Serializes a CfAllergenNestedFilter into the fields of a JSON object for a GraphQL request. It
 * only writes; it never reads one back.
 */
object CfAllergenNestedFilter_InputAdapter : InputAdapter {
  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // The cast throws ClassCastException for any other type, so only a CfAllergenNestedFilter may
    // be passed in.
    val CfAllergenNestedFilter = value as CfAllergenNestedFilter
    // A field is written only when it is Present. An absent field leaves no key at all, so the
    // request omits it instead of sending a value. Keys come out in the order of these checks.
    if (CfAllergenNestedFilter.AND is Present) {
      writer.name("AND")
      // AND and OR recurse into this same adapter, so nested filters are written as deep as the
      // value goes. The list and each of its elements may be null.
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfAllergenNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.AND)
    }
    if (CfAllergenNestedFilter.OR is Present) {
      writer.name("OR")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.list(AdapterUtils.nullable(AdapterUtils.obj(CfAllergenNestedFilter_InputAdapter, false)))))
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.OR)
    }
    if (CfAllergenNestedFilter.code is Present) {
      writer.name("code")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.code)
    }
    if (CfAllergenNestedFilter.code_contains is Present) {
      writer.name("code_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.code_contains)
    }
    if (CfAllergenNestedFilter.code_exists is Present) {
      writer.name("code_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.code_exists)
    }
    // The _in and _not_in fields use presentList rather than present, so their values go out as
    // JSON arrays of strings.
    if (CfAllergenNestedFilter.code_in is Present) {
      writer.name("code_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.code_in)
    }
    if (CfAllergenNestedFilter.code_not is Present) {
      writer.name("code_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.code_not)
    }
    if (CfAllergenNestedFilter.code_not_contains is Present) {
      writer.name("code_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.code_not_contains)
    }
    if (CfAllergenNestedFilter.code_not_in is Present) {
      writer.name("code_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.code_not_in)
    }
    // contentfulMetadata and sys hand off to their own filter adapters, and the nested object
    // itself may be null.
    if (CfAllergenNestedFilter.contentfulMetadata is Present) {
      writer.name("contentfulMetadata")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(ContentfulMetadataFilter_InputAdapter,
          false))).writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.contentfulMetadata)
    }
    if (CfAllergenNestedFilter.name is Present) {
      writer.name("name")
      AdapterUtils.present(AdapterUtils.stringAdapter).writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.name)
    }
    if (CfAllergenNestedFilter.name_contains is Present) {
      writer.name("name_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.name_contains)
    }
    if (CfAllergenNestedFilter.name_exists is Present) {
      writer.name("name_exists")
      AdapterUtils.present(AdapterUtils.booleanAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.name_exists)
    }
    if (CfAllergenNestedFilter.name_in is Present) {
      writer.name("name_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.name_in)
    }
    if (CfAllergenNestedFilter.name_not is Present) {
      writer.name("name_not")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.name_not)
    }
    if (CfAllergenNestedFilter.name_not_contains is Present) {
      writer.name("name_not_contains")
      AdapterUtils.present(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.name_not_contains)
    }
    if (CfAllergenNestedFilter.name_not_in is Present) {
      writer.name("name_not_in")
      InputFieldUtils.presentList(AdapterUtils.stringAdapter)
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.name_not_in)
    }
    if (CfAllergenNestedFilter.sys is Present) {
      writer.name("sys")
      AdapterUtils.present(AdapterUtils.nullable(AdapterUtils.obj(SysFilter_InputAdapter, false)))
        .writePresent(writer, customScalarAdapters, CfAllergenNestedFilter.sys)
    }
  }

  /**
   * Filters only travel from client to server, so reading one from a response fails at once with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw IllegalStateException("Input type used in output position")
  }
}
