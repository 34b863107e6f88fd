/*
 * Writes a ContentfulMetadataTagsFilter as up to three keys of a GraphQL input object, each a
 * nullable list of nullable strings. A key is written only when its Optional is Present, in the
 * order all, none, some. The caller must already have opened the enclosing object, and decoding
 * always throws IllegalStateException.
 */
package com.evvenix.sweatwithkayla.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataTagsFilter

object ContentfulMetadataTagsFilter_InputAdapter : Adapter<ContentfulMetadataTagsFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentfulMetadataTagsFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContentfulMetadataTagsFilter,
  ) {
    // Example: id_contains_all = Present(listOf("x", "y")) with the other two Absent writes only
    // "id_contains_all":["x","y"]; an empty list writes [] and keeps the key.
    if (value.id_contains_all is Optional.Present) {
      writer.name("id_contains_all")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.id_contains_all)
    }
    if (value.id_contains_none is Optional.Present) {
      writer.name("id_contains_none")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.id_contains_none)
    }
    if (value.id_contains_some is Optional.Present) {
      writer.name("id_contains_some")
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.id_contains_some)
    }
  }
}
