/*
 * Serializes a CfMealTypeNestedFilter into GraphQL variable JSON with Apollo Kotlin adapters. For
 * each Optional property toJson writes a key only if the property is Present. A Present(null)
 * comes out as JSON null, and an Absent property is omitted. The AND and OR lists recurse into
 * this adapter for every element. contentfulMetadata and sys are passed to
 * ContentfulMetadataFilter_InputAdapter and SysFilter_InputAdapter. Reading the type from JSON
 * throws.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfMealTypeNestedFilter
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
 * Carries no state, so one shared instance handles the top-level filter and all filters nested
 * below it.
 */
object CfMealTypeNestedFilter_InputAdapter : Adapter<CfMealTypeNestedFilter> {
  /**
   * Writes just the key/value pairs in the order of the checks and leaves the surrounding object
   * to the caller, such as the obj(false) wrapper used for AND and OR. Given code =
   * Present("lunch") and name_exists = Present(false), the output is
   * "code":"lunch","name_exists":false.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfMealTypeNestedFilter,
  ) {
    val CfMealTypeNestedFilter = value as CfMealTypeNestedFilter
    // The Present test skips unset fields and smart-casts the value for present(). A null list is
    // written as null, null elements as null entries, and other elements as nested objects
    // produced by this adapter inside obj(false).
    if (CfMealTypeNestedFilter.AND is Optional.Present) {
      writer.name("AND")
      CfMealTypeNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.AND)
    }
    // Same structure as AND. Recursion follows whatever AND/OR the nested elements contain.
    if (CfMealTypeNestedFilter.OR is Optional.Present) {
      writer.name("OR")
      CfMealTypeNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.OR)
    }
    // Present(null) gives "code":null, while an Absent code adds no key.
    if (CfMealTypeNestedFilter.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.code)
    }
    if (CfMealTypeNestedFilter.code_contains is Optional.Present) {
      writer.name("code_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.code_contains)
    }
    // Emitted via NullableBooleanAdapter as true, false or null.
    if (CfMealTypeNestedFilter.code_exists is Optional.Present) {
      writer.name("code_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.code_exists)
    }
    // The In and NotIn values are emitted as arrays of strings via list().nullable().present().
    if (CfMealTypeNestedFilter.code_in is Optional.Present) {
      writer.name("code_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.code_in)
    }
    if (CfMealTypeNestedFilter.code_not is Optional.Present) {
      writer.name("code_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.code_not)
    }
    if (CfMealTypeNestedFilter.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.code_not_contains)
    }
    if (CfMealTypeNestedFilter.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.code_not_in)
    }
    // ContentfulMetadataFilter_InputAdapter writes the nested fields between obj(false) braces, or
    // null is written.
    if (CfMealTypeNestedFilter.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.contentfulMetadata)
    }
    if (CfMealTypeNestedFilter.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.name)
    }
    if (CfMealTypeNestedFilter.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.name_contains)
    }
    if (CfMealTypeNestedFilter.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.name_exists)
    }
    if (CfMealTypeNestedFilter.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.name_in)
    }
    if (CfMealTypeNestedFilter.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.name_not)
    }
    if (CfMealTypeNestedFilter.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.name_not_contains)
    }
    if (CfMealTypeNestedFilter.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.name_not_in)
    }
    // Checked last, so a present sys is always the final key.
    if (CfMealTypeNestedFilter.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfMealTypeNestedFilter.sys)
    }
  }

  /**
   * This adapter exists only to write outgoing filters, so any call to parse throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfMealTypeNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }
}
