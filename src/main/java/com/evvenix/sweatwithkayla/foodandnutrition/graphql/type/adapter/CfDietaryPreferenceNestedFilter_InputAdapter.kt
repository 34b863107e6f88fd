/*
 * Writes a CfDietaryPreferenceNestedFilter out as GraphQL input JSON through Apollo Kotlin
 * adapters. toJson walks the Optional properties in a fixed order and writes only those that are
 * Present. A Present value holding null is sent as an explicit null, while an Absent one produces
 * no key. AND and OR carry lists of further filters of the same type, serialized recursively by
 * this adapter. contentfulMetadata and sys are delegated to ContentfulMetadataFilter_InputAdapter
 * and SysFilter_InputAdapter. The adapter cannot read JSON.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfDietaryPreferenceNestedFilter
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
 * No fields, so this single object is reused for the outer filter and for every filter nested
 * under AND or OR.
 */
object CfDietaryPreferenceNestedFilter_InputAdapter : Adapter<CfDietaryPreferenceNestedFilter> {
  /**
   * Produces only the inner key/value pairs and does not open or close an object, so whoever calls
   * it must write the braces, as the obj(false) wrappers below do. For example, code_in =
   * Present(listOf("v", null)) with all else Absent gives "code_in":["v",null].
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfDietaryPreferenceNestedFilter,
  ) {
    val CfDietaryPreferenceNestedFilter = value as CfDietaryPreferenceNestedFilter
    // The is-check filters out Absent and smart-casts the value for the present() adapter. A null
    // list writes null, and a null element inside the list writes null in that slot. Any other
    // element is written by this adapter wrapped in obj(false) as a nested JSON object.
    if (CfDietaryPreferenceNestedFilter.AND is Optional.Present) {
      writer.name("AND")
      CfDietaryPreferenceNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.AND)
    }
    // Built the same way as AND. Recursion continues through any AND/OR held by nested elements.
    if (CfDietaryPreferenceNestedFilter.OR is Optional.Present) {
      writer.name("OR")
      CfDietaryPreferenceNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.OR)
    }
    // Present(null) sends "code":null, which differs from leaving the key out when the field is
    // Absent.
    if (CfDietaryPreferenceNestedFilter.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.code)
    }
    if (CfDietaryPreferenceNestedFilter.code_contains is Optional.Present) {
      writer.name("code_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.code_contains)
    }
    // Serialized with NullableBooleanAdapter as true, false or null.
    if (CfDietaryPreferenceNestedFilter.code_exists is Optional.Present) {
      writer.name("code_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.code_exists)
    }
    // The In and NotIn fields go through list().nullable().present() and are written as JSON arrays of strings.
    if (CfDietaryPreferenceNestedFilter.code_in is Optional.Present) {
      writer.name("code_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.code_in)
    }
    if (CfDietaryPreferenceNestedFilter.code_not is Optional.Present) {
      writer.name("code_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.code_not)
    }
    if (CfDietaryPreferenceNestedFilter.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.code_not_contains)
    }
    if (CfDietaryPreferenceNestedFilter.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.code_not_in)
    }
    // The sub-filter's own fields come from ContentfulMetadataFilter_InputAdapter inside
    // obj(false) braces, or null is written.
    if (CfDietaryPreferenceNestedFilter.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.contentfulMetadata)
    }
    if (CfDietaryPreferenceNestedFilter.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.name)
    }
    if (CfDietaryPreferenceNestedFilter.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.name_contains)
    }
    if (CfDietaryPreferenceNestedFilter.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.name_exists)
    }
    if (CfDietaryPreferenceNestedFilter.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.name_in)
    }
    if (CfDietaryPreferenceNestedFilter.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.name_not)
    }
    if (CfDietaryPreferenceNestedFilter.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.name_not_contains)
    }
    if (CfDietaryPreferenceNestedFilter.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.name_not_in)
    }
    // The last check, so a set sys always ends the object's key list.
    if (CfDietaryPreferenceNestedFilter.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfDietaryPreferenceNestedFilter.sys)
    }
  }

  /**
   * Input types are only written, so parsing one throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfDietaryPreferenceNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }
}
