package com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.DateTime
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.SysFilter

/**
 * Writes a SysFilter as the keys of a JSON input object, one per Optional.Present field, in the
 * order SysFilter declares them. DateTime values go through the adapter registered for that
 * scalar. Reading one back is not supported.
 */
object SysFilter_InputAdapter : Adapter<SysFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SysFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SysFilter,
  ) {
    if (value.firstPublishedAt is Optional.Present) {
      writer.name("firstPublishedAt")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.firstPublishedAt)
    }
    if (value.firstPublishedAt_exists is Optional.Present) {
      writer.name("firstPublishedAt_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.firstPublishedAt_exists)
    }
    if (value.firstPublishedAt_gt is Optional.Present) {
      writer.name("firstPublishedAt_gt")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.firstPublishedAt_gt)
    }
    if (value.firstPublishedAt_gte is Optional.Present) {
      writer.name("firstPublishedAt_gte")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.firstPublishedAt_gte)
    }
    if (value.firstPublishedAt_in is Optional.Present) {
      writer.name("firstPublishedAt_in")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.firstPublishedAt_in)
    }
    if (value.firstPublishedAt_lt is Optional.Present) {
      writer.name("firstPublishedAt_lt")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.firstPublishedAt_lt)
    }
    if (value.firstPublishedAt_lte is Optional.Present) {
      writer.name("firstPublishedAt_lte")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.firstPublishedAt_lte)
    }
    if (value.firstPublishedAt_not is Optional.Present) {
      writer.name("firstPublishedAt_not")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.firstPublishedAt_not)
    }
    if (value.firstPublishedAt_not_in is Optional.Present) {
      writer.name("firstPublishedAt_not_in")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.firstPublishedAt_not_in)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.id_contains is Optional.Present) {
      writer.name("id_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id_contains)
    }
    if (value.id_exists is Optional.Present) {
      writer.name("id_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.id_exists)
    }
    if (value.id_in is Optional.Present) {
      writer.name("id_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.id_in)
    }
    if (value.id_not is Optional.Present) {
      writer.name("id_not")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id_not)
    }
    if (value.id_not_contains is Optional.Present) {
      writer.name("id_not_contains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id_not_contains)
    }
    if (value.id_not_in is Optional.Present) {
      writer.name("id_not_in")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.id_not_in)
    }
    if (value.publishedAt is Optional.Present) {
      writer.name("publishedAt")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.publishedAt)
    }
    if (value.publishedAt_exists is Optional.Present) {
      writer.name("publishedAt_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.publishedAt_exists)
    }
    if (value.publishedAt_gt is Optional.Present) {
      writer.name("publishedAt_gt")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.publishedAt_gt)
    }
    if (value.publishedAt_gte is Optional.Present) {
      writer.name("publishedAt_gte")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.publishedAt_gte)
    }
    if (value.publishedAt_in is Optional.Present) {
      writer.name("publishedAt_in")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.publishedAt_in)
    }
    if (value.publishedAt_lt is Optional.Present) {
      writer.name("publishedAt_lt")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.publishedAt_lt)
    }
    if (value.publishedAt_lte is Optional.Present) {
      writer.name("publishedAt_lte")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.publishedAt_lte)
    }
    if (value.publishedAt_not is Optional.Present) {
      writer.name("publishedAt_not")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().present().toJson(writer, customScalarAdapters, value.publishedAt_not)
    }
    if (value.publishedAt_not_in is Optional.Present) {
      writer.name("publishedAt_not_in")
      customScalarAdapters.responseAdapterFor<Any>(DateTime.type).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.publishedAt_not_in)
    }
    if (value.publishedVersion is Optional.Present) {
      writer.name("publishedVersion")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.publishedVersion)
    }
    if (value.publishedVersion_exists is Optional.Present) {
      writer.name("publishedVersion_exists")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.publishedVersion_exists)
    }
    if (value.publishedVersion_gt is Optional.Present) {
      writer.name("publishedVersion_gt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.publishedVersion_gt)
    }
    if (value.publishedVersion_gte is Optional.Present) {
      writer.name("publishedVersion_gte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.publishedVersion_gte)
    }
    if (value.publishedVersion_in is Optional.Present) {
      writer.name("publishedVersion_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.publishedVersion_in)
    }
    if (value.publishedVersion_lt is Optional.Present) {
      writer.name("publishedVersion_lt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.publishedVersion_lt)
    }
    if (value.publishedVersion_lte is Optional.Present) {
      writer.name("publishedVersion_lte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.publishedVersion_lte)
    }
    if (value.publishedVersion_not is Optional.Present) {
      writer.name("publishedVersion_not")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.publishedVersion_not)
    }
    if (value.publishedVersion_not_in is Optional.Present) {
      writer.name("publishedVersion_not_in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.publishedVersion_not_in)
    }
  }
}
