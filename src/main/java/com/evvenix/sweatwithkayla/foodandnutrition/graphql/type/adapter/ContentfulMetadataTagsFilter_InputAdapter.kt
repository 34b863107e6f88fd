/*
 * Serializes a ContentfulMetadataTagsFilter into GraphQL JSON, writing each of its three tag-id
 * list conditions only when the caller has set it. toJson writes bare name/value pairs and no
 * braces, so it must run inside an object that is already open, as obj(false) arranges when other
 * input adapters nest filters; fromJson only throws.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataTagsFilter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

public object ContentfulMetadataTagsFilter_InputAdapter : Adapter<ContentfulMetadataTagsFilter> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentfulMetadataTagsFilter,
  ) {
    // An Optional.Absent field is skipped, so its key is left out entirely, while Present(null)
    // still writes the key with a JSON null.
    if (value.id_contains_all is Optional.Present) {
      writer.name("id_contains_all")
      // Elements may be null too, so Present(listOf("a", null)) writes
      // "id_contains_all":["a",null].
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.id_contains_all)
    }
    if (value.id_contains_none is Optional.Present) {
      writer.name("id_contains_none")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.id_contains_none)
    }
    if (value.id_contains_some is Optional.Present) {
      writer.name("id_contains_some")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.id_contains_some)
    }
  }

  // Input types are only written, never read back.
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentfulMetadataTagsFilter {
    error("Input type used in output position")
  }
}
