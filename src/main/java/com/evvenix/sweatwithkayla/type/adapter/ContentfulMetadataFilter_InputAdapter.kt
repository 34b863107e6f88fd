/*
 * Writes a ContentfulMetadataFilter's set properties as keys of a GraphQL input object, with tags
 * as a nested object through ContentfulMetadataTagsFilter_InputAdapter and tags_exists as a
 * nullable boolean. Absent properties are left out, so an empty filter writes no keys, and
 * decoding throws.
 */
package com.evvenix.sweatwithkayla.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataFilter

object ContentfulMetadataFilter_InputAdapter : Adapter<ContentfulMetadataFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentfulMetadataFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContentfulMetadataFilter,
  ) {
    // Example: tags = Present(null) and tags_exists = Present(true) write
    // "tags":null,"tags_exists":true, because nullable() writes null before obj() would open any
    // braces.
    if (value.tags is Optional.Present) {
      writer.name("tags")
      ContentfulMetadataTagsFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.tags)
    }
    if (value.tags_exists is Optional.Present) {
      writer.name("tags_exists")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.tags_exists)
    }
  }
}
