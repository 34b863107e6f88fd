package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfingredientsMultiTypeNestedFilter
import sc.a_2
import sc.c_2
import sc.i_2
import sc.w_2
import wc.e_2
import wc.f_2

/**
 * Writes CfingredientsMultiTypeNestedFilter, which has only AND, OR, contentfulMetadata and sys
 * keys. Reading is not supported.
 */
object CfingredientsMultiTypeNestedFilter_InputAdapter :
    a_2<CfingredientsMultiTypeNestedFilter> {
  /**
   * Always throws, because this filter is input only.
   */
  override fun k(reader: e_2, customScalarAdapters: i_2):
      CfingredientsMultiTypeNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun f(
    writer: f_2,
    customScalarAdapters: i_2,
    `value`: CfingredientsMultiTypeNestedFilter,
  ) {
    if (value.AND is w_2) {
      writer.B0("AND")
      
      // This object is its own element adapter, so AND and OR nest filters of this same type. Keys
      // are written only for w_2 fields.
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfingredientsMultiTypeNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is w_2) {
      writer.B0("OR")
      
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfingredientsMultiTypeNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.OR)
    }
    if (value.contentfulMetadata is w_2) {
      writer.B0("contentfulMetadata")
      
      c_2.d(c_2.b(c_2.c(ContentfulMetadataFilter_InputAdapter,
              false))).i(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.sys is w_2) {
      writer.B0("sys")
      
      c_2.d(c_2.b(c_2.c(SysFilter_InputAdapter, false))).i(writer,
          customScalarAdapters, value.sys)
    }
  }
}
