/*
 * Turns a meal-style nested filter into JSON for GraphQL variables, and is never used to read one.
 * toJson visits the filter's Optional fields one after another and emits a key only for those
 * marked Present. This keeps absent fields out of the request while still letting Present(null)
 * send an explicit null. AND and OR re-enter this adapter for each list element, which lets
 * conditions nest to any depth. Braces around the object are written by the obj() wrapper that
 * callers and the nested calls place around this adapter.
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
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfMealStyleNestedFilter

public object CfMealStyleNestedFilter_InputAdapter : Adapter<CfMealStyleNestedFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfMealStyleNestedFilter {
    // Input filters only travel from client to server, so decoding one is treated as a misuse and
    // fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfMealStyleNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      // Without this name call the following value would have no key, and the writer would be left
      // with an object that lacks one.
      writer.name("AND")
      // present() unwraps the Optional, the outer nullable() lets the whole list be null, list()
      // emits an array, the inner nullable() lets each entry be null, and obj() adds braces around
      // each entry before recursing. Present(listOf(g)) writes "AND":[{...}].
      this.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      this.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.OR)
    }
    if (value.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.code)
    }
    if (value.code_contains is Optional.Present) {
      writer.name("code_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.code_contains)
    }
    if (value.code_exists is Optional.Present) {
      writer.name("code_exists")
      // The _exists flags use the nullable Boolean adapter, so Present(true), Present(false) and
      // Present(null) each write their own JSON literal.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.code_exists)
    }
    if (value.code_in is Optional.Present) {
      writer.name("code_in")
      // Each entry may itself be null, so Present(listOf("x", null)) becomes ["x",null].
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.code_in)
    }
    if (value.code_not is Optional.Present) {
      writer.name("code_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.code_not)
    }
    if (value.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.code_not_contains)
    }
    if (value.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.code_not_in)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      // The metadata filter is delegated to its own adapter, and obj() supplies its braces.
      ContentfulMetadataFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    if (value.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name_contains)
    }
    if (value.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.name_exists)
    }
    if (value.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.name_in)
    }
    if (value.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name_not)
    }
    if (value.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name_not_contains)
    }
    if (value.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.name_not_in)
    }
    if (value.sys is Optional.Present) {
      writer.name("sys")
      // The sys filter is nested in the same way and is the final key that can be written.
      SysFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.sys)
    }
  }
}
