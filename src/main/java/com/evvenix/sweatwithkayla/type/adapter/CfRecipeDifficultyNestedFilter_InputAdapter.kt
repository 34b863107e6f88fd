/*
 * Encodes a recipe-difficulty nested filter into GraphQL input JSON and rejects any attempt to
 * decode one. toJson tests every field for Optional.Present in a fixed sequence and writes a name
 * followed by its value for each one present. An Absent field produces no key, and a Present field
 * holding null produces an explicit null. Only the fields are written here, so the surrounding
 * braces come from an obj() wrapper, which is how the AND and OR lists nest further filters of
 * this same type.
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
import com.evvenix.sweatwithkayla.type.CfRecipeDifficultyNestedFilter

object CfRecipeDifficultyNestedFilter_InputAdapter : Adapter<CfRecipeDifficultyNestedFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfRecipeDifficultyNestedFilter {
    // Unconditional failure: this adapter exists only to write the type, so reading it from JSON
    // is rejected here.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfRecipeDifficultyNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      writer.name("AND")

      // Self-recursion: each filter in the list is written by this adapter inside its own braces,
      // and a null entry or a null list is written as null. For example, Present(listOf(f1, f2))
      // writes [{...}, {...}].
      this@CfRecipeDifficultyNestedFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")

      this@CfRecipeDifficultyNestedFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    if (value.code is Optional.Present) {
      writer.name("code")

      // present() takes the value out of the Optional and nullable() writes null when that value
      // is null. Present("x") writes "code": "x", and Present(null) writes "code": null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }
    if (value.code_contains is Optional.Present) {
      writer.name("code_contains")

      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.code_contains)
    }
    if (value.code_exists is Optional.Present) {
      writer.name("code_exists")

      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.code_exists)
    }
    if (value.code_in is Optional.Present) {
      writer.name("code_in")

      // The list is nullable and so is each string in it. Present(listOf("a", "b")) becomes ["a",
      // "b"], and Present(null) becomes null.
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

      // Delegates to the metadata filter's own adapter, which obj() wraps in nested braces.
      ContentfulMetadataFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.contentfulMetadata)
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

      // The sys filter is also a nested object, written last; each key is emitted at most once per
      // call, in this fixed order.
      SysFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
