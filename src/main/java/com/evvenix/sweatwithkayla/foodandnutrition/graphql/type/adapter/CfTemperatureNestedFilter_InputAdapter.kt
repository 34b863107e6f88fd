package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfTemperatureNestedFilter
import m5.k_2
import sc.a_2
import sc.c_2
import sc.i_2
import sc.w_2
import wc.e_2
import wc.f_2

/**
 * Writes CfTemperatureNestedFilter with code_* and name_* keys. Reading is not supported.
 */
object CfTemperatureNestedFilter_InputAdapter : a_2<CfTemperatureNestedFilter> {
  /**
   * Always throws, since this filter is only ever written.
   */
  override fun k(reader: e_2, customScalarAdapters: i_2):
      CfTemperatureNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun f(
    writer: f_2,
    customScalarAdapters: i_2,
    `value`: CfTemperatureNestedFilter,
  ) {
    // Here the properties already match their keys, for example code_not_in, unlike the camelCase
    // properties in the sibling filters.
    if (value.AND is w_2) {
      writer.B0("AND")
      
      // This object serves as its own element adapter, letting AND and OR nest filters of the same
      // type to any depth.
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfTemperatureNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.AND)
    }
    if (value.OR is w_2) {
      writer.B0("OR")
      
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfTemperatureNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.OR)
    }
    // Each block writes its key only for a w_2 field. Keys come out in this fixed order.
    if (value.code is w_2) {
      writer.B0("code")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.code)
    }
    if (value.code_contains is w_2) {
      writer.B0("code_contains")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.code_contains)
    }
    if (value.code_exists is w_2) {
      writer.B0("code_exists")
      
      c_2.d(c_2.h).i(writer, customScalarAdapters, value.code_exists)
    }
    if (value.code_in is w_2) {
      writer.B0("code_in")
      
      // The _in keys wrap c_2.e in k_2.t, and the single-string keys wrap it in c_2.d.
      k_2.t(c_2.e).i(writer, customScalarAdapters, value.code_in)
    }
    if (value.code_not is w_2) {
      writer.B0("code_not")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.code_not)
    }
    if (value.code_not_contains is w_2) {
      writer.B0("code_not_contains")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.code_not_contains)
    }
    if (value.code_not_in is w_2) {
      writer.B0("code_not_in")
      
      k_2.t(c_2.e).i(writer, customScalarAdapters, value.code_not_in)
    }
    if (value.contentfulMetadata is w_2) {
      writer.B0("contentfulMetadata")
      
      c_2.d(c_2.b(c_2.c(ContentfulMetadataFilter_InputAdapter,
              false))).i(writer, customScalarAdapters, value.contentfulMetadata)
    }
    if (value.name is w_2) {
      writer.B0("name")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.name)
    }
    if (value.name_contains is w_2) {
      writer.B0("name_contains")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.name_contains)
    }
    if (value.name_exists is w_2) {
      writer.B0("name_exists")
      
      c_2.d(c_2.h).i(writer, customScalarAdapters, value.name_exists)
    }
    if (value.name_in is w_2) {
      writer.B0("name_in")
      
      k_2.t(c_2.e).i(writer, customScalarAdapters, value.name_in)
    }
    if (value.name_not is w_2) {
      writer.B0("name_not")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.name_not)
    }
    if (value.name_not_contains is w_2) {
      writer.B0("name_not_contains")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.name_not_contains)
    }
    if (value.name_not_in is w_2) {
      writer.B0("name_not_in")
      
      k_2.t(c_2.e).i(writer, customScalarAdapters, value.name_not_in)
    }
    if (value.sys is w_2) {
      writer.B0("sys")
      
      c_2.d(c_2.b(c_2.c(SysFilter_InputAdapter, false))).i(writer,
          customScalarAdapters, value.sys)
    }
  }
}
