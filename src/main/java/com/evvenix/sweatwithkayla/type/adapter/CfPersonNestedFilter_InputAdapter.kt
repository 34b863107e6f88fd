/*
 * Serializes a person nested filter into GraphQL input JSON and refuses to decode one. toJson
 * checks each field in a fixed order and writes its key and value only when the field is
 * Optional.Present. An Absent field leaves no key in the output, while Present(null) writes an
 * explicit null. The method writes fields only, not the enclosing braces, so it must run inside an
 * object the caller has opened; the obj() wrapper does this, as the AND and OR branches show when
 * they recurse into this same adapter.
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
import com.evvenix.sweatwithkayla.type.CfPersonNestedFilter

object CfPersonNestedFilter_InputAdapter : Adapter<CfPersonNestedFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfPersonNestedFilter {
    // Always throws, because this adapter only writes; any attempt to decode this type from a
    // response fails here instead of returning a partial value.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfPersonNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      // The key must be written before its value, since JsonWriter pairs each name with the next
      // value written.
      writer.name("AND")

      // Each list element is serialized by this adapter again, inside its own braces. A null
      // element or a null list becomes JSON null, so Present(listOf(f, null)) writes [{...},
      // null].
      this@CfPersonNestedFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")

      this@CfPersonNestedFilter_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")

      ContentfulMetadataFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.image_exists is Optional.Present) {
      writer.name("image_exists")

      // present() unwraps the Optional, and nullable() turns a null inside it into JSON null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.image_exists)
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

      SysFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
