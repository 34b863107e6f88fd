/*
 * Turns a CfTemperatureNestedFilter into the keys of a GraphQL input object, writing only the
 * filters that are set. Each property is an Apollo Optional: toJson checks it and, when it is
 * Present, writes the key and passes the value to an adapter chain built from present, nullable,
 * list and obj. AND and OR reuse this same object, so filters nest as deep as the value goes. The
 * adapter can only write; reading this type fails.
 */
package com.evvenix.sweatwithkayla.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.evvenix.sweatwithkayla.type.CfTemperatureNestedFilter

/**
 * Keeps no state, so the one instance serves every call, including its own recursive calls for AND
 * and OR.
 */
object CfTemperatureNestedFilter_InputAdapter : Adapter<CfTemperatureNestedFilter> {
  /**
   * Decoding is not supported: any call throws IllegalStateException, so this adapter can only be
   * used to write request variables.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfTemperatureNestedFilter = throw IllegalStateException("Input type used in output position")

  /**
   * Writes names and values only, never the surrounding braces, so the writer must already be
   * inside an open object; for AND and OR, the obj() wrapper opens and closes each nested object.
   * Keys come out in the fixed order of the checks below.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CfTemperatureNestedFilter,
  ) {
    // An Absent property leaves its key out completely, while Present(null) still writes the key
    // with a JSON null, so Absent and Present(null) produce different JSON.
    if (value.AND is Optional.Present) {
      writer.name("AND")
      // Example: AND = Present(listOf(inner, null)) with inner.code = Present("C") writes
      // "AND":[{"code":"C"},null]; obj() supplies the braces for inner, and the inner nullable()
      // lets list elements be null.
      CfTemperatureNestedFilter_InputAdapter.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      CfTemperatureNestedFilter_InputAdapter.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.OR)
    }
    if (value.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.code)
    }
    if (value.code_contains is Optional.Present) {
      writer.name("code_contains")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.code_contains)
    }
    if (value.code_exists is Optional.Present) {
      writer.name("code_exists")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.code_exists)
    }
    // Example: code_in = Present(listOf("a", null)) writes "code_in":["a",null], while
    // Present(null) writes "code_in":null.
    if (value.code_in is Optional.Present) {
      writer.name("code_in")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.code_in)
    }
    if (value.code_not is Optional.Present) {
      writer.name("code_not")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.code_not)
    }
    if (value.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.code_not_contains)
    }
    if (value.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.code_not_in)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      ContentfulMetadataFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.name)
    }
    if (value.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.name_contains)
    }
    if (value.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.name_exists)
    }
    if (value.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.name_in)
    }
    if (value.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.name_not)
    }
    if (value.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.name_not_contains)
    }
    if (value.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.name_not_in)
    }
    // sys and contentfulMetadata go through their own input adapters wrapped in obj(), so each
    // appears as a nested object.
    if (value.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
