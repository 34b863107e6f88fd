/*
 * Turns a CfCuisineNestedFilter into the JSON body of a GraphQL variable with Apollo Kotlin
 * adapters. Each Optional property is tested in turn and emitted as a key only when it is Present.
 * A Present(null) value becomes an explicit JSON null, and an Absent value is left out. The AND
 * and OR lists recurse into this adapter. The contentfulMetadata and sys sub-objects go to their
 * own input adapters. fromJson refuses to parse.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfCuisineNestedFilter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * Holds no state, so a single shared object handles top-level and recursive nested filters alike.
 */
object CfCuisineNestedFilter_InputAdapter : Adapter<CfCuisineNestedFilter> {
  /**
   * Emits only name/value pairs, in the order of the checks, without calling beginObject or
   * endObject, so the surrounding braces come from the caller, for instance the obj(false) wrapper
   * used for AND and OR. With name = Present("Thai") and code_exists = Present(true), the output
   * is "code_exists":true,"name":"Thai".
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfCuisineNestedFilter,
  ) {
    val CfCuisineNestedFilter = value as CfCuisineNestedFilter
    // The Present check both skips unset fields and smart-casts the value for present(). Both the
    // list and its elements are nullable. Non-null elements are serialized by this adapter inside
    // obj(false), so each nested filter appears as its own JSON object.
    if (CfCuisineNestedFilter.AND is Optional.Present) {
      writer.name("AND")
      CfCuisineNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.AND)
    }
    // Mirrors AND. Nested filters may hold further AND/OR lists, and the recursion goes as deep as
    // the value does.
    if (CfCuisineNestedFilter.OR is Optional.Present) {
      writer.name("OR")
      CfCuisineNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.OR)
    }
    // Present(null) writes "code":null, whereas Absent writes no key at all.
    if (CfCuisineNestedFilter.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.code)
    }
    if (CfCuisineNestedFilter.code_contains is Optional.Present) {
      writer.name("code_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.code_contains)
    }
    // Goes through NullableBooleanAdapter, giving true, false or null.
    if (CfCuisineNestedFilter.code_exists is Optional.Present) {
      writer.name("code_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.code_exists)
    }
    // The code_in and code_not_in values are written as string arrays through list().nullable().present(), not as
    // single strings.
    if (CfCuisineNestedFilter.code_in is Optional.Present) {
      writer.name("code_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.code_in)
    }
    if (CfCuisineNestedFilter.code_not is Optional.Present) {
      writer.name("code_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.code_not)
    }
    if (CfCuisineNestedFilter.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.code_not_contains)
    }
    if (CfCuisineNestedFilter.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.code_not_in)
    }
    // ContentfulMetadataFilter_InputAdapter writes this sub-object between obj(false) braces, or a
    // null is written instead.
    if (CfCuisineNestedFilter.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.contentfulMetadata)
    }
    if (CfCuisineNestedFilter.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.name)
    }
    if (CfCuisineNestedFilter.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.name_contains)
    }
    if (CfCuisineNestedFilter.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.name_exists)
    }
    if (CfCuisineNestedFilter.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.name_in)
    }
    if (CfCuisineNestedFilter.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.name_not)
    }
    if (CfCuisineNestedFilter.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.name_not_contains)
    }
    if (CfCuisineNestedFilter.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.name_not_in)
    }
    // Checked last, so sys is the final key when set.
    if (CfCuisineNestedFilter.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfCuisineNestedFilter.sys)
    }
  }

  /**
   * Only the write direction is used for this input type, so parsing always throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfCuisineNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }
}
