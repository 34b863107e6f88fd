/*
 * Writes a CfingredientsMultiTypeNestedFilter as the fields of a JSON object for a GraphQL
 * request, and fromJson always throws. It has no scalar keys. Its output is made only of the
 * recursive AND and OR lists and the contentfulMetadata and sys objects, which are delegated to
 * ContentfulMetadataFilter_InputAdapter and SysFilter_InputAdapter. The caller's obj(false)
 * wrapper supplies the enclosing braces.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfingredientsMultiTypeNestedFilter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object CfingredientsMultiTypeNestedFilter_InputAdapter :
    Adapter<CfingredientsMultiTypeNestedFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfingredientsMultiTypeNestedFilter {
    // This type is only written, never read, so decoding throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfingredientsMultiTypeNestedFilter,
  ) {
    if (value.AND is Optional.Present) {
      writer.name("AND")
      
      // This object is its own element adapter, so AND and OR nest filters of this same type. Keys
      // are written only for Optional.Present fields.
      CfingredientsMultiTypeNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      
      // OR mirrors AND: a nullable list of nullable objects, each written by this adapter, so
      // Present(listOf(null)) writes "OR":[null].
      CfingredientsMultiTypeNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.OR)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.sys is Optional.Present) {
      writer.name("sys")
      
      // If every field is absent, the enclosing object is written with no keys.
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
