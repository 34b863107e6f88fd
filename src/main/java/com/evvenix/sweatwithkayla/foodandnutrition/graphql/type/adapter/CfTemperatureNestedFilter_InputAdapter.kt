/*
 * Writes a CfTemperatureNestedFilter as the fields of a JSON object for a GraphQL request, and
 * fromJson only throws. toJson goes down the fields in declaration order. It writes a key and
 * value for each field that is Optional.Present and passes the value to an Apollo adapter chain
 * that fits the field's shape. This adapter writes no braces of its own, so callers wrap it in
 * obj(false), which brackets the call with the object's opening and closing, as the AND and OR
 * lists do. AND and OR recurse into this object, and contentfulMetadata and sys go to their own
 * input adapters.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfTemperatureNestedFilter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object CfTemperatureNestedFilter_InputAdapter : Adapter<CfTemperatureNestedFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfTemperatureNestedFilter {
    // Input types are only serialized, so reaching this method means the type was used to read a
    // response, and it fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfTemperatureNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      // The key is written first, then present() unwraps the Optional and the inner chain writes
      // the value.
      writer.name("AND")
      
      // The list may be null and so may each element, and each non-null element is written as an
      // object by this adapter. For example, Present(listOf(null)) writes "AND":[null].
      CfTemperatureNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      
      // OR is written exactly like AND, so an empty list gives "OR":[].
      CfTemperatureNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    // Each block writes its key only for an Optional.Present field. Keys come out in this fixed order.
    if (value.code is Optional.Present) {
      writer.name("code")
      
      // NullableStringAdapter writes the unwrapped string, so Present("x") gives "code":"x" and
      // Present(null) gives "code":null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
    if (value.code_contains is Optional.Present) {
      writer.name("code_contains")
      
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_contains)
    }
    if (value.code_exists is Optional.Present) {
      writer.name("code_exists")
      
      // The boolean is written through NullableBooleanAdapter, as true, false or null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.code_exists)
    }
    if (value.code_in is Optional.Present) {
      writer.name("code_in")
      
      // The _in keys wrap NullableStringAdapter in list().nullable().present(), and the single-string keys wrap it in present().
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.code_in)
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
      
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.code_not_in)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      
      // The metadata filter is written as a nested object by
      // ContentfulMetadataFilter_InputAdapter.
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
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
      writer.name("name_in")
      
      // Present(listOf("a", "b")) writes "name_in":["a","b"], and a null inside the list is kept
      // as a JSON null.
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
    if (value.sys is Optional.Present) {
      writer.name("sys")
      
      // The sys filter nests as an object, or as "sys": null for Present(null).
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
