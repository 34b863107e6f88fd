/*
 * Writes a dietary-preference nested filter as a JSON object of GraphQL variables, and refuses to
 * read one back. toJson checks each Optional field in a fixed order and writes a name/value pair
 * only when the field is Present. An Absent field therefore leaves no key at all, while
 * Present(null) writes an explicit null. The AND and OR lists call this same adapter for each
 * element, so filters of any depth go through one object. The enclosing braces come from the
 * caller's obj() wrapper, not from toJson itself.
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
import com.evvenix.sweatwithkayla.type.CfDietaryPreferenceNestedFilter

public object CfDietaryPreferenceNestedFilter_InputAdapter : Adapter<CfDietaryPreferenceNestedFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfDietaryPreferenceNestedFilter {
    // Input objects are only ever sent, never parsed from a response, so any attempt to decode one
    // ends in this IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfDietaryPreferenceNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      // The key has to be written before its value adapter runs, because inside an object the
      // writer expects a name ahead of every value.
      writer.name("AND")
      // The chain reads inside out. obj() wraps each element in braces and recurses here,
      // nullable() allows null elements, list() writes the array, the outer nullable() allows a
      // null list, and present() unwraps the Optional. For example, Present(listOf(f1, null))
      // writes "AND":[{...},null].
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
      // Present(null) goes through the nullable string adapter as "code":null, which the server
      // can tell apart from an omitted key.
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
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.code_exists)
    }
    if (value.code_in is Optional.Present) {
      writer.name("code_in")
      // A Present(listOf("a", null)) value is written as ["a",null], and Present(null) writes null
      // for the whole list.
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
      // The nested metadata filter is wrapped with obj() so that its fields land inside their own
      // braces.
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
      // sys is the last key written, so the object ends with this nested filter whenever it is
      // Present.
      SysFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.sys)
    }
  }
}
