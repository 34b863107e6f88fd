package com.evvenix.sweatwithkayla.activity.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricUpdateGoalInput

/**
 * Writes a MetricUpdateGoalInput as the keys of a JSON input object, in the order the input type
 * declares them; the caller's obj() opens and closes the object. Reading one back is not supported.
 */
object MetricUpdateGoalInput_InputAdapter : Adapter<MetricUpdateGoalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MetricUpdateGoalInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetricUpdateGoalInput,
  ) {
    writer.name("metricType")
    MetricType_ResponseAdapter.toJson(writer, customScalarAdapters, value.metricType)
    writer.name("goal")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.goal)
  }
}
