package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfRecipeDifficultyNestedFilter
import m5.k_2
import sc.a_2
import sc.c_2
import sc.i_2
import sc.w_2
import wc.e_2
import wc.f_2

/**
 * Writes CfRecipeDifficultyNestedFilter with code_* and name_* keys. The reading side is
 * unsupported.
 */
object CfRecipeDifficultyNestedFilter_InputAdapter :
    a_2<CfRecipeDifficultyNestedFilter> {
  /**
   * Always throws, because this filter never appears in a response.
   */
  override fun k(reader: e_2, customScalarAdapters: i_2):
      CfRecipeDifficultyNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun f(
    writer: f_2,
    customScalarAdapters: i_2,
    `value`: CfRecipeDifficultyNestedFilter,
  ) {
    // Lower-case property and maps to the key AND, and or maps to OR. The literal here is what
    // goes out.
    if (value.and is w_2) {
      writer.B0("AND")
      
      // This object is its own element adapter, so AND and OR recurse into nested filters of this
      // type as deep as the value goes.
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfRecipeDifficultyNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.and)
    }
    if (value.or is w_2) {
      writer.B0("OR")
      
      c_2.d(c_2.b(c_2.a(c_2.b(c_2.c(CfRecipeDifficultyNestedFilter_InputAdapter,
              false))))).i(writer, customScalarAdapters, value.or)
    }
    // A key is emitted only when its field is w_2, in this fixed order. Other fields leave no
    // trace in the output.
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
      
      // code_in and code_not_in use k_2.t around c_2.e, unlike the single-string code keys, which
      // use c_2.d.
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
