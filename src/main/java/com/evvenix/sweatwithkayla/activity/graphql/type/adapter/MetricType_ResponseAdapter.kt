package com.evvenix.sweatwithkayla.activity.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType

/**
 * Reads a MetricType from its JSON string through safeValueOf, so an unknown name gives UNKNOWN__,
 * and writes it back as its rawValue.
 */
object MetricType_ResponseAdapter : Adapter<MetricType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetricType {
    val rawValue = reader.nextString()!!
    return MetricType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetricType,
  ) {
    writer.value(value.rawValue)
  }
}
