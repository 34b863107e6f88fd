/*
 * Writes a ContentfulMetadataFilter as the fields of a JSON object for a GraphQL request, and
 * fromJson always throws. The output holds at most two keys. The tags object goes through
 * obj(false) and nullable(), and the tags_exists flag goes through NullableBooleanAdapter.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataFilter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object ContentfulMetadataFilter_InputAdapter : Adapter<ContentfulMetadataFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentfulMetadataFilter {
    // Decoding is never supported for this input type.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentfulMetadataFilter,
  ) {
    // tags is handed to ContentfulMetadataTagsFilter_InputAdapter. Both keys are skipped unless
    // their field is Optional.Present.
    if (value.tags is Optional.Present) {
      writer.name("tags")
      
      ContentfulMetadataTagsFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
    if (value.tags_exists is Optional.Present) {
      writer.name("tags_exists")
      
      // tags_exists writes true, false or null, and Present(null) writes "tags_exists":null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.tags_exists)
    }
  }
}
