/*
 * Encodes a CfMealStyleNestedFilter as the JSON for a GraphQL input value using Apollo Kotlin
 * adapters. Every Optional property is checked and written only when Present, with Present(null)
 * becoming an explicit null and Absent producing nothing. AND and OR hold nested filters of this
 * same type, so toJson calls back into this adapter for each element. contentfulMetadata and sys
 * are serialized by their own input adapters, and fromJson rejects use.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfMealStyleNestedFilter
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
 * A stateless object, so the same instance writes both the outer filter and each nested AND/OR
 * element.
 */
object CfMealStyleNestedFilter_InputAdapter : Adapter<CfMealStyleNestedFilter> {
  /**
   * Does not write the object's braces itself; it emits pairs in the order of the checks, and the
   * caller wraps them, as obj(false) does for nested filters. A filter with only name_not_contains
   * = Present("fried") yields "name_not_contains":"fried".
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfMealStyleNestedFilter,
  ) {
    val CfMealStyleNestedFilter = value as CfMealStyleNestedFilter
    // Checking Present first skips unset fields and smart-casts the value for present(). The list
    // may be null and so may its items. Each non-null item is written recursively by this adapter
    // between obj(false) braces.
    if (CfMealStyleNestedFilter.AND is Optional.Present) {
      writer.name("AND")
      CfMealStyleNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.AND)
    }
    // Identical to AND in shape. Nested items can hold their own AND/OR to any depth the caller
    // built.
    if (CfMealStyleNestedFilter.OR is Optional.Present) {
      writer.name("OR")
      CfMealStyleNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.OR)
    }
    // A Present value holding null writes "code":null, whereas Absent omits the key.
    if (CfMealStyleNestedFilter.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.code)
    }
    if (CfMealStyleNestedFilter.code_contains is Optional.Present) {
      writer.name("code_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.code_contains)
    }
    // NullableBooleanAdapter writes this as a JSON boolean or null.
    if (CfMealStyleNestedFilter.code_exists is Optional.Present) {
      writer.name("code_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.code_exists)
    }
    // The In and NotIn lists are written as JSON string arrays through list().nullable().present().
    if (CfMealStyleNestedFilter.code_in is Optional.Present) {
      writer.name("code_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.code_in)
    }
    if (CfMealStyleNestedFilter.code_not is Optional.Present) {
      writer.name("code_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.code_not)
    }
    if (CfMealStyleNestedFilter.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.code_not_contains)
    }
    if (CfMealStyleNestedFilter.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.code_not_in)
    }
    // Written as a nested object by ContentfulMetadataFilter_InputAdapter inside obj(false), or as
    // null.
    if (CfMealStyleNestedFilter.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.contentfulMetadata)
    }
    if (CfMealStyleNestedFilter.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.name)
    }
    if (CfMealStyleNestedFilter.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.name_contains)
    }
    if (CfMealStyleNestedFilter.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.name_exists)
    }
    if (CfMealStyleNestedFilter.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.name_in)
    }
    if (CfMealStyleNestedFilter.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.name_not)
    }
    if (CfMealStyleNestedFilter.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.name_not_contains)
    }
    if (CfMealStyleNestedFilter.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.name_not_in)
    }
    // Checked after every other field, so sys is the last key when present.
    if (CfMealStyleNestedFilter.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfMealStyleNestedFilter.sys)
    }
  }

  /**
   * Only serialization is supported for this input filter, so parsing throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfMealStyleNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }
}
