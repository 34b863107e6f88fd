package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfPersonNestedFilter
import m5.k_2
import sc.a_2
import sc.c_2
import sc.i_2
import sc.w_2
import wc.e_2
import wc.f_2

/**
 * Writes a CfPersonNestedFilter as an object of keys. It is only ever written and never read back.
 */
object CfPersonNestedFilter_InputAdapter : a_2<CfPersonNestedFilter> {
  /**
   * Always throws, because this filter is input only. Reading one is treated as an error rather
   * than producing an empty value.
   */
  override fun k(reader: e_2, customScalarAdapters: i_2): CfPersonNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun f(
    writer: f_2,
    customScalarAdapters: i_2,
    `value`: CfPersonNestedFilter,
  ) {
    // A key is written only when its field is w_2. Any other field leaves its key out altogether.
    if (value.AND is w_2) {
      writer.B0("AND")
      
      // This object is its own element adapter, so AND and OR hold nested filters of the same type
      // to whatever depth the value has.
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfPersonNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is w_2) {
      writer.B0("OR")
      
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfPersonNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.OR)
    }
    if (value.contentfulMetadata is w_2) {
      writer.B0("contentfulMetadata")
      
      c_2.d(c_2.b(c_2.c(ContentfulMetadataFilter_InputAdapter,
              false))).i(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.imageExists is w_2) {
      // The key string, not the property, decides what is sent: imageExists goes out as
      // image_exists.
      writer.B0("image_exists")
      
      c_2.d(c_2.h).i(writer, customScalarAdapters, value.imageExists)
    }
    if (value.name is w_2) {
      writer.B0("name")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.name)
    }
    if (value.nameContains is w_2) {
      writer.B0("name_contains")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.nameContains)
    }
    if (value.nameExists is w_2) {
      writer.B0("name_exists")
      
      c_2.d(c_2.h).i(writer, customScalarAdapters, value.nameExists)
    }
    if (value.nameIn is w_2) {
      writer.B0("name_in")
      
      // The _in keys wrap c_2.e in k_2.t, while the single-string keys wrap it in c_2.d. Match the
      // right form when adding a key.
      k_2.t(c_2.e).i(writer, customScalarAdapters, value.nameIn)
    }
    if (value.nameNot is w_2) {
      writer.B0("name_not")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.nameNot)
    }
    if (value.nameNotContains is w_2) {
      writer.B0("name_not_contains")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.nameNotContains)
    }
    if (value.nameNotIn is w_2) {
      writer.B0("name_not_in")
      
      k_2.t(c_2.e).i(writer, customScalarAdapters, value.nameNotIn)
    }
    if (value.sys is w_2) {
      writer.B0("sys")
      
      c_2.d(c_2.b(c_2.c(SysFilter_InputAdapter, false))).i(writer,
          customScalarAdapters, value.sys)
    }
  }
}
