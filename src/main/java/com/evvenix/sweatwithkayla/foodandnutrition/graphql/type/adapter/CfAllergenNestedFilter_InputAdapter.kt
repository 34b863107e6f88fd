/*
 * Serializes a CfAllergenNestedFilter into GraphQL request JSON using Apollo Kotlin adapters.
 * toJson checks each Optional field and writes a name/value pair only when the field is Present.
 * Absent fields leave no key at all, while Present(null) is written as JSON null. AND and OR lists
 * recurse back into this same adapter. contentfulMetadata and sys are handed to
 * ContentfulMetadataFilter_InputAdapter and SysFilter_InputAdapter. Reading JSON back is not
 * supported.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.CfAllergenNestedFilter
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
 * A stateless singleton that holds no fields, so one instance serves every call, including the
 * recursive calls made for AND and OR.
 */
object CfAllergenNestedFilter_InputAdapter : Adapter<CfAllergenNestedFilter> {
  /**
   * Writes pairs in the fixed order of the checks below but never opens or closes the enclosing
   * object, so the caller must supply the braces, as obj() does for AND and OR. For example, code
   * = Present("x") with name_in = Present(null) and everything else Absent produces
   * "code":"x","name_in":null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CfAllergenNestedFilter,
  ) {
    val CfAllergenNestedFilter = value as CfAllergenNestedFilter
    // The is-check smart-casts the field to Optional.Present, which the present() adapter needs.
    // The list itself may be null and so may each element. A non-null element is written by this
    // adapter wrapped in obj(false), so AND = Present(listOf(a, null)) becomes "AND":[{...a's
    // fields...},null].
    if (CfAllergenNestedFilter.AND is Optional.Present) {
      writer.name("AND")
      CfAllergenNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.AND)
    }
    // Same shape as AND. Each nested filter may carry its own AND/OR, so the nesting depth is
    // whatever the caller built.
    if (CfAllergenNestedFilter.OR is Optional.Present) {
      writer.name("OR")
      CfAllergenNestedFilter_InputAdapter.obj(false).nullable().list().nullable().present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.OR)
    }
    // A Present(null) value still writes the key with a JSON null, unlike an Absent field, which
    // is skipped entirely.
    if (CfAllergenNestedFilter.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.code)
    }
    if (CfAllergenNestedFilter.code_contains is Optional.Present) {
      writer.name("code_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.code_contains)
    }
    // Written as a JSON boolean or null through NullableBooleanAdapter, not as a string.
    if (CfAllergenNestedFilter.code_exists is Optional.Present) {
      writer.name("code_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.code_exists)
    }
    // The _in and _not_in fields use list().nullable().present() rather than present(), so their values go out as
    // JSON arrays of strings.
    if (CfAllergenNestedFilter.code_in is Optional.Present) {
      writer.name("code_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.code_in)
    }
    if (CfAllergenNestedFilter.code_not is Optional.Present) {
      writer.name("code_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.code_not)
    }
    if (CfAllergenNestedFilter.code_not_contains is Optional.Present) {
      writer.name("code_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.code_not_contains)
    }
    if (CfAllergenNestedFilter.code_not_in is Optional.Present) {
      writer.name("code_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.code_not_in)
    }
    // The nested object is written by ContentfulMetadataFilter_InputAdapter inside obj(false)
    // braces, or as null.
    if (CfAllergenNestedFilter.contentfulMetadata is Optional.Present) {
      writer.name("contentfulMetadata")
      ContentfulMetadataFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.contentfulMetadata)
    }
    if (CfAllergenNestedFilter.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.name)
    }
    if (CfAllergenNestedFilter.name_contains is Optional.Present) {
      writer.name("name_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.name_contains)
    }
    if (CfAllergenNestedFilter.name_exists is Optional.Present) {
      writer.name("name_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.name_exists)
    }
    if (CfAllergenNestedFilter.name_in is Optional.Present) {
      writer.name("name_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.name_in)
    }
    if (CfAllergenNestedFilter.name_not is Optional.Present) {
      writer.name("name_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.name_not)
    }
    if (CfAllergenNestedFilter.name_not_contains is Optional.Present) {
      writer.name("name_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.name_not_contains)
    }
    if (CfAllergenNestedFilter.name_not_in is Optional.Present) {
      writer.name("name_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.name_not_in)
    }
    // sys is checked last, so when present it is the final key in the object.
    if (CfAllergenNestedFilter.sys is Optional.Present) {
      writer.name("sys")
      SysFilter_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, CfAllergenNestedFilter.sys)
    }
  }

  /**
   * This adapter only serializes outgoing filters, so any attempt to parse one throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CfAllergenNestedFilter {
    throw IllegalStateException("Input type used in output position")
  }
}
