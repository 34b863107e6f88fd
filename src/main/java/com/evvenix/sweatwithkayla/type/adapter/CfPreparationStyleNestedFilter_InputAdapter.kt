/*
 * Writes a preparation-style nested filter as GraphQL input JSON; decoding is not supported.
 * toJson walks its if-chain in a fixed order and writes a key and value only for Optional.Present
 * fields, so Absent fields are omitted and Present(null) becomes an explicit JSON null. AND and OR
 * hold lists of this same filter type and recurse through this adapter, with each element wrapped
 * by obj(), which opens and closes its braces. The braces of the top-level object are likewise
 * left to the obj() wrapper that the caller applies.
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
import com.evvenix.sweatwithkayla.type.CfPreparationStyleNestedFilter

object CfPreparationStyleNestedFilter_InputAdapter : Adapter<CfPreparationStyleNestedFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfPreparationStyleNestedFilter {
    // Fails on every call: the type can be written as a variable but never read back through this
    // adapter.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfPreparationStyleNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      writer.name("AND")

      // This is the recursive case. Each element is encoded by this adapter inside its own object,
      // and null elements or a null list are written as null, so Present(listOf(a, null)) gives
      // [{...}, null].
      this@CfPreparationStyleNestedFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")

      this@CfPreparationStyleNestedFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    if (value.code is Optional.Present) {
      writer.name("code")

      // Scalar filters unwrap the Optional with present() and pass null through nullable().
      // Present(null) yields "code": null, which is not the same as leaving the key out.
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

      // The _in variants take a nullable list of nullable strings, so Present(listOf("x", null))
      // writes ["x", null].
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

      // Metadata filtering goes to its own input adapter, and obj() supplies the nested braces.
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

      // sys is the last key written. Keys always appear in this if-chain order, whatever order the
      // value's fields were set in.
      SysFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
