package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataTagsFilter
import graphqlapi.AdapterUtils
import graphqlapi.CustomScalarAdapters
import graphqlapi.InputAdapter
import graphqlapi.Present
import graphqlinput.InputFieldUtils
import graphqljson.JsonReader
import graphqljson.JsonWriter

/**
 * Writes only name/value pairs into a JSON object the caller has already opened. Nothing here
 * begins or ends an object.
 */
public object ContentfulMetadataTagsFilter_InputAdapter : InputAdapter<ContentfulMetadataTagsFilter> {
  public override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentfulMetadataTagsFilter,
  ) {
    // A field that is not Present is left out completely, so a filter with every field absent
    // writes no keys at all.
    if (value.id_contains_all is Present) {
      writer.name("id_contains_all")
      InputFieldUtils.list(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.id_contains_all)
    }
    if (value.id_contains_none is Present) {
      writer.name("id_contains_none")
      InputFieldUtils.list(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.id_contains_none)
    }
    if (value.id_contains_some is Present) {
      writer.name("id_contains_some")
      InputFieldUtils.list(AdapterUtils.StringAdapter).write(writer, customScalarAdapters,
          value.id_contains_some)
    }
  }

  // Input types are only written, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentfulMetadataTagsFilter {
    error("Input type used in output position")
  }
}
