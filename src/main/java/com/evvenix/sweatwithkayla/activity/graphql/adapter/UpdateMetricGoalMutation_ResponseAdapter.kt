/*
 * Converts the JSON response of the updateMetricGoal mutation to and from its model classes. Data
 * reads the single top-level field and hands that object to UpdateMetricGoal, which reads
 * __typename, rewinds, and passes the same object to the shared MetricGoal fragment adapter. One
 * JSON object therefore fills both the typename and the fragment, and writing produces one flat
 * object again.
 */
package com.evvenix.sweatwithkayla.activity.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.UpdateMetricGoalMutation
import com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoalImpl_ResponseAdapter

object UpdateMetricGoalMutation_ResponseAdapter {
    object Data : Adapter<UpdateMetricGoalMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMetricGoalMutation.Data {
            var _updateMetricGoal : UpdateMetricGoalMutation.UpdateMetricGoal? = null
            while (true) {
                // selectName returns the index of the next key found in RESPONSE_NAMES, skipping
                // other keys, and returns -1 at the end of the object, which exits the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so UpdateMetricGoal can rewind it;
                    // nullable() turns a JSON null into null, and an absent key also leaves the
                    // field null.
                    0 -> _updateMetricGoal = UpdateMetricGoal.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return UpdateMetricGoalMutation.Data(
                updateMetricGoal = _updateMetricGoal
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMetricGoalMutation.Data) {
            writer.name("updateMetricGoal")
            UpdateMetricGoal.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateMetricGoal)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "updateMetricGoal"
        )
    }

    object UpdateMetricGoal : Adapter<UpdateMetricGoalMutation.UpdateMetricGoal> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMetricGoalMutation.UpdateMetricGoal {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding restarts the same object so the fragment adapter sees every key, including
            // those skipped while finding __typename; this relies on the buffering from obj(true).
            reader.rewind()
            val metricGoal = MetricGoalImpl_ResponseAdapter.MetricGoal.fromJson(reader, customScalarAdapters)
            // __typename is required, so missingField throws if it never appeared.
            return UpdateMetricGoalMutation.UpdateMetricGoal(
            __typename = __typename ?: missingField(reader, "__typename"),
                metricGoal = metricGoal
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMetricGoalMutation.UpdateMetricGoal) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Fragment fields go into the same object after __typename, keeping the output flat.
            MetricGoalImpl_ResponseAdapter.MetricGoal.toJson(writer, customScalarAdapters, value.metricGoal)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }
}
