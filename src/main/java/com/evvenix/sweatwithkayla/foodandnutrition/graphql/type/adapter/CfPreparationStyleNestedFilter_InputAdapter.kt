/*
 * Writes a CfPreparationStyleNestedFilter as the body of a JSON object for a GraphQL request, and
 * fromJson is a stub that always throws. toJson runs through the fields in a fixed order. For each
 * field that is Optional.Present it writes the key, then the value through a chain of Apollo
 * adapter helpers. The caller owns the enclosing braces: obj(false) around this adapter opens and
 * closes the object around the call, as the AND and OR entries show. Nested filters go back to
 * this same object, to ContentfulMetadataFilter_InputAdapter or to SysFilter_InputAdapter, so one
 * call can write a whole tree of filters.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfPreparationStyleNestedFilter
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

object CfPreparationStyleNestedFilter_InputAdapter :
    Adapter<CfPreparationStyleNestedFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfPreparationStyleNestedFilter {
    // Only writing is supported, so any attempt to decode this type stops here with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfPreparationStyleNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      writer.name("AND")
      
      // Elements are written by this object again, so a filter nested three deep produces three
      // levels of braces. A null element becomes a JSON null inside the array.
      CfPreparationStyleNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      
      // OR has the same shape as AND, and an empty list is written as [].
      CfPreparationStyleNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    // Keys go out in the order these blocks appear. A field that is not Optional.Present produces no key at
    // all.
    if (value.code is Optional.Present) {
      writer.name("code")
      
      // Present(null) reaches NullableStringAdapter as null and is written as "code": null, which
      // is not the same as leaving the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
    if (value.code_contains is Optional.Present) {
      writer.name("code_contains")
      
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_contains)
    }
    if (value.code_exists is Optional.Present) {
      writer.name("code_exists")
      
      // NullableBooleanAdapter writes true, false or null for this key.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.code_exists)
    }
    if (value.code_in is Optional.Present) {
      writer.name("code_in")
      
      // List keys wrap NullableStringAdapter in list().nullable().present(), while single-string keys like code and code_not use present().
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
      
      // ContentfulMetadataFilter_InputAdapter writes the metadata filter as a child object and
      // applies the same present-only rule to its own keys.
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
      
      // The element adapter is NullableStringAdapter, so Present(listOf("a", null)) writes
      // "name_in":["a",null], and Present(null) writes "name_in":null.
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
      
      // sys is written as a child object, and Present(null) gives "sys": null rather than an empty
      // object.
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
