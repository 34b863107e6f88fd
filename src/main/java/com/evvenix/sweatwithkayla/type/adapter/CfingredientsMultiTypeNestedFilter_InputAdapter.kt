/*
 * Writes a CfingredientsMultiTypeNestedFilter as the keys of a GraphQL input object, emitting only
 * the properties whose Optional is Present. AND and OR recurse through this same adapter as lists
 * of nested objects, and contentfulMetadata and sys are handed to their own adapters. The caller
 * must open the enclosing object before calling toJson, and reading throws.
 */
package com.evvenix.sweatwithkayla.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.evvenix.sweatwithkayla.type.CfingredientsMultiTypeNestedFilter

object CfingredientsMultiTypeNestedFilter_InputAdapter : Adapter<CfingredientsMultiTypeNestedFilter>
    {
  /**
   * Any decode attempt throws IllegalStateException, because the type can only be written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CfingredientsMultiTypeNestedFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CfingredientsMultiTypeNestedFilter,
  ) {
    // Example: OR = Present(listOf(a, b)) with no Present property in either a or b writes
    // "OR":[{},{}], because each nested filter then writes no keys inside its braces.
    if (value.AND is Optional.Present) {
      writer.name("AND")
      CfingredientsMultiTypeNestedFilter_InputAdapter.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is Optional.Present) {
      writer.name("OR")
      CfingredientsMultiTypeNestedFilter_InputAdapter.obj().nullable().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.OR)
    }
    if (value.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      ContentfulMetadataFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.sys)
    }
  }
}
