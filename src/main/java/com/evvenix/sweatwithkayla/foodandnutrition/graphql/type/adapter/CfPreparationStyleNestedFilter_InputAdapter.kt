package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfPreparationStyleNestedFilter
import m5.k_2
import sc.a_2
import sc.c_2
import sc.i_2
import sc.w_2
import wc.e_2
import wc.f_2

/**
 * Writes CfPreparationStyleNestedFilter with two parallel key families, code_* and name_*. Reading
 * is not supported.
 */
object CfPreparationStyleNestedFilter_InputAdapter :
    a_2<CfPreparationStyleNestedFilter> {
  /**
   * Always throws, since this type is only ever written and never read.
   */
  override fun k(reader: e_2, customScalarAdapters: i_2):
      CfPreparationStyleNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun f(
    writer: f_2,
    customScalarAdapters: i_2,
    `value`: CfPreparationStyleNestedFilter,
  ) {
    // The property is lower-case and, but the key sent is AND. The string literal, not the
    // property name, fixes the key.
    if (value.and is w_2) {
      writer.B0("AND")
      
      // Passing this object as its own element adapter lets AND and OR nest filters of the same
      // type to any depth.
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfPreparationStyleNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.and)
    }
    if (value.or is w_2) {
      writer.B0("OR")
      
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfPreparationStyleNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.or)
    }
    // Keys go out in the order these blocks appear. A field that is not w_2 produces no key at
    // all.
    if (value.code is w_2) {
      writer.B0("code")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.code)
    }
    if (value.codeContains is w_2) {
      writer.B0("code_contains")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.codeContains)
    }
    if (value.codeExists is w_2) {
      writer.B0("code_exists")
      
      c_2.d(c_2.h).i(writer, customScalarAdapters, value.codeExists)
    }
    if (value.codeIn is w_2) {
      writer.B0("code_in")
      
      // List keys wrap c_2.e in k_2.t, while single-string keys like code and code_not use c_2.d.
      k_2.t(c_2.e).i(writer, customScalarAdapters, value.codeIn)
    }
    if (value.codeNot is w_2) {
      writer.B0("code_not")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.codeNot)
    }
    if (value.codeNotContains is w_2) {
      writer.B0("code_not_contains")
      
      c_2.d(c_2.e).i(writer, customScalarAdapters, value.codeNotContains)
    }
    if (value.codeNotIn is w_2) {
      writer.B0("code_not_in")
      
      k_2.t(c_2.e).i(writer, customScalarAdapters, value.codeNotIn)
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
