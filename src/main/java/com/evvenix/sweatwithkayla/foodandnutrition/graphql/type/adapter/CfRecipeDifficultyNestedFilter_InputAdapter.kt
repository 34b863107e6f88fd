/*
 * Encodes a CfRecipeDifficultyNestedFilter into the key/value pairs of a JSON object for an Apollo
 * GraphQL request, and decoding is refused with an exception. toJson visits the fields in a fixed
 * order and emits a key and value for each Optional.Present field. Values go through adapter
 * chains made of obj, nullable, list and present. The enclosing braces come from the obj(false)
 * wrapper the caller puts around this adapter, the same wrapper used here for AND and OR.
 * Filter-typed fields recurse into this object, into ContentfulMetadataFilter_InputAdapter or into
 * SysFilter_InputAdapter.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfRecipeDifficultyNestedFilter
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

object CfRecipeDifficultyNestedFilter_InputAdapter :
    Adapter<CfRecipeDifficultyNestedFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfRecipeDifficultyNestedFilter {
    // Decoding this type is never supported, so the call throws without touching the reader.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfRecipeDifficultyNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      // Each writer.name must be followed at once by its value from the adapter chain, or the
      // object's keys and values fall out of step.
      writer.name("AND")
      
      // The nesting follows the input: AND = Present(listOf(inner)), where inner has code =
      // Present("x"), writes "AND":[{"code":"x"}], and inner's own AND can nest further.
      CfRecipeDifficultyNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      
      CfRecipeDifficultyNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    // A key is emitted only when its field is Optional.Present, in this fixed order. Other fields leave no
    // trace in the output.
    if (value.code is Optional.Present) {
      writer.name("code")
      
      // code = Present("x") writes "code":"x", and Present(null) writes "code":null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
    if (value.code_contains is Optional.Present) {
      writer.name("code_contains")
      
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_contains)
    }
    if (value.code_exists is Optional.Present) {
      writer.name("code_exists")
      
      // The _exists keys carry a nullable boolean, so true, false and null are all valid output.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.code_exists)
    }
    if (value.code_in is Optional.Present) {
      writer.name("code_in")
      
      // code_in and code_not_in use list().nullable().present() around NullableStringAdapter, unlike the single-string code keys, which
      // use present().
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
      
      // The metadata filter becomes a child object written by
      // ContentfulMetadataFilter_InputAdapter, or null if the value is Present(null).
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
      
      // Elements may be null, since the element adapter is NullableStringAdapter:
      // Present(listOf("a", null)) writes "name_in":["a",null].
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
      
      // SysFilter_InputAdapter writes the sys filter as the last child object.
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
