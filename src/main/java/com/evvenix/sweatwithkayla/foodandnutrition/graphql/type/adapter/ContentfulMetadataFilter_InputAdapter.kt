package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.ContentfulMetadataFilter
import sc.a_2
import sc.c_2
import sc.i_2
import sc.w_2
import wc.e_2
import wc.f_2

/**
 * Writes ContentfulMetadataFilter as up to two keys. Reading it back is not supported.
 */
object ContentfulMetadataFilter_InputAdapter : a_2<ContentfulMetadataFilter> {
  override fun k(reader: e_2, customScalarAdapters: i_2):
      ContentfulMetadataFilter {
    // Always throws, since this type is only ever written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun f(
    writer: f_2,
    customScalarAdapters: i_2,
    `value`: ContentfulMetadataFilter,
  ) {
    // tags is handed to ContentfulMetadataTagsFilter_InputAdapter. Both keys are skipped unless
    // their field is w_2.
    if (value.tags is w_2) {
      writer.B0("tags")
      
      c_2.d(c_2.b(c_2.c(ContentfulMetadataTagsFilter_InputAdapter,
              false))).i(writer, customScalarAdapters, value.tags)
    }
    if (value.tags_exists is w_2) {
      writer.B0("tags_exists")
      
      c_2.d(c_2.h).i(writer, customScalarAdapters, value.tags_exists)
    }
  }
}
