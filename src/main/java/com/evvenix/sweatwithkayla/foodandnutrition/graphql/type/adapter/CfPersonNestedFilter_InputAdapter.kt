/*
 * Serializes a CfPersonNestedFilter as the fields of a JSON object for an outgoing Apollo GraphQL
 * request, and fromJson always throws. toJson checks each field in a fixed order, writes its key,
 * then hands the value to an adapter chain built from Apollo's helpers. It writes no braces
 * itself: an obj(false) wrapper around this adapter, as in the AND and OR lists, opens and closes
 * the object around the call. AND and OR recurse into this same object, contentfulMetadata goes to
 * ContentfulMetadataFilter_InputAdapter and sys goes to SysFilter_InputAdapter.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfPersonNestedFilter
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

object CfPersonNestedFilter_InputAdapter : Adapter<CfPersonNestedFilter> {
  /**
   * This type is only ever written, so decoding it fails at once with IllegalStateException and
   * nothing is read from the reader.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfPersonNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfPersonNestedFilter,
  ) {
    // A key is written only when its field is Optional.Present. Any other field leaves its key out altogether.
    if (value.AND is Optional.Present) {
      // The key goes out first and the chain writes its value right after. present() unwraps the
      // Optional, so Present(null) writes "AND": null, while Absent writes nothing.
      writer.name("AND")
      
      // Read the chain from the inside out: each element is an object written by this adapter or a
      // null, the list itself may be null, and present() unwraps the Optional. Two filters with
      // names "a" and "b" give "AND":[{"name":"a"},{"name":"b"}].
      CfPersonNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      
      CfPersonNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.image_exists is Optional.Present) {
      writer.name("image_exists")
      
      // NullableBooleanAdapter writes true, false or null here.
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
      
      // The _in keys wrap NullableStringAdapter in list().nullable().present(), while the single-string keys wrap it in present(). Match the
      // right form when adding a key.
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
      
      // sys is written as a nested object, or as "sys": null when the value is Present(null).
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
