/*
 * Reads and writes the six fields of the MetricGoal fragment between JSON and its model. fromJson
 * collects values in local variables while scanning keys, then builds the model, throwing for
 * required fields that never appeared; toJson writes every field in a fixed order. The adapter is
 * shared: the mutation adapter rewinds a buffered object and reuses it here.
 */
package com.evvenix.sweatwithkayla.activity.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.evvenix.sweatwithkayla.activity.graphql.type.MetricType
import com.evvenix.sweatwithkayla.activity.graphql.type.adapter.MetricType_ResponseAdapter

object MetricGoalImpl_ResponseAdapter {
    object MetricGoal : Adapter<com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoal> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoal {
            var id: String? = null
            var metricType: MetricType? = null
            var goal: Double? = null
            var minLimit: Double? = null
            var maxLimit: Double? = null
            var position: Int? = null
            while (true) {
                // Indices follow RESPONSE_NAMES, so a "goal" key returns 2 and lands in the goal
                // branch; reordering the list without the branches would put values in the wrong
                // variables.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> metricType = MetricType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    // goal and both limits use the nullable adapter and stay null when absent or
                    // null, so the model accepts them missing.
                    2 -> goal = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> minLimit = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> maxLimit = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id, metricType and position must be present; for example, a response with no
            // position key makes missingField throw.
            return com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoal(
                id = id ?: missingField(reader, "id"),
                metricType = metricType ?: missingField(reader, "metricType"),
                goal = goal,
                minLimit = minLimit,
                maxLimit = maxLimit,
                position = position ?: missingField(reader, "position")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoal) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("metricType")
            MetricType_ResponseAdapter.toJson(writer, customScalarAdapters, value.metricType)
            // Nullable fields are still written, as JSON null, so the set of output keys never
            // varies.
            writer.name("goal")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.goal)
            writer.name("minLimit")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minLimit)
            writer.name("maxLimit")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxLimit)
            writer.name("position")
            IntAdapter.toJson(writer, customScalarAdapters, value.position)
        }

        /**
         * Order matters: each index is the branch number used in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "metricType",
            "goal",
            "minLimit",
            "maxLimit",
            "position"
        )
    }
}
