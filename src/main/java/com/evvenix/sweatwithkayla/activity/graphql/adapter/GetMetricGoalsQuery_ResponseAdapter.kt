/*
 * Converts the JSON response of GetMetricGoalsQuery to and from its Kotlin model, with one nested
 * adapter per object level. Data reads dailyMetricCollection, which reads the goals array, and
 * each goal is buffered so Goal can read __typename and then rewind for the MetricGoal fragment
 * adapter to read the same object again. A required key that is still null after its object is
 * read makes missingField throw, so a returned model is always complete. toJson writes the same
 * keys in the same nesting.
 */
package com.evvenix.sweatwithkayla.activity.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.GetMetricGoalsQuery
import com.evvenix.sweatwithkayla.activity.graphql.fragment.MetricGoalImpl_ResponseAdapter

/** Response adapters for GetMetricGoalsQuery. */

object GetMetricGoalsQuery_ResponseAdapter {

  /** Data adapter — selects dailyMetricCollection. */
  object Data : Adapter<GetMetricGoalsQuery.Data> {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches below.
     */
    val RESPONSE_NAMES = listOf("dailyMetricCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMetricGoalsQuery.Data {
      var dailyMetricCollection: GetMetricGoalsQuery.DailyMetricCollection? = null
      while (true) {
        // Each matched key fills its variable, and a repeated key overwrites the earlier value.
        // Any result other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> dailyMetricCollection = DailyMetricCollection.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField cannot return normally, which is what lets the variable be passed as non-null
      // below. A response without this key fails here.
      if (dailyMetricCollection == null) {
        missingField(reader, "dailyMetricCollection")
      }
      return GetMetricGoalsQuery.Data(dailyMetricCollection = dailyMetricCollection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMetricGoalsQuery.Data) {
      writer.name("dailyMetricCollection")
      DailyMetricCollection.obj().toJson(writer, customScalarAdapters, value.dailyMetricCollection)
    }
  }

  /** DailyMetricCollection adapter — selects the goals list. */
  object DailyMetricCollection : Adapter<GetMetricGoalsQuery.DailyMetricCollection> {
    val RESPONSE_NAMES = listOf("goals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMetricGoalsQuery.DailyMetricCollection {
      var goals: List<GetMetricGoalsQuery.Goal>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each goal object, which Goal.fromJson needs for reader.rewind().
          // list() applies that adapter to every array element, so an empty array gives an empty
          // list rather than a missing field.
          0 -> goals = Goal.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (goals == null) {
        missingField(reader, "goals")
      }
      return GetMetricGoalsQuery.DailyMetricCollection(goals = goals)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMetricGoalsQuery.DailyMetricCollection) {
      writer.name("goals")
      Goal.obj(true).list().toJson(writer, customScalarAdapters, value.goals)
    }
  }

  /** Goal adapter — delegates to MetricGoal for fragment fields. */
  object Goal : Adapter<GetMetricGoalsQuery.Goal> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMetricGoalsQuery.Goal {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind and read the fragment fields from the start of the object
      reader.rewind()
      // After the rewind, the fragment adapter starts again at the first key of the same goal, so
      // it sees every field no matter where __typename appeared.
      val metricGoal = MetricGoalImpl_ResponseAdapter.MetricGoal.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment read, so a goal without __typename is fully parsed
      // before missingField throws.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetMetricGoalsQuery.Goal(__typename = __typename, metricGoal = metricGoal)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMetricGoalsQuery.Goal) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written after __typename into the same object that the caller's
      // obj(true) wrapper opened.
      MetricGoalImpl_ResponseAdapter.MetricGoal.toJson(writer, customScalarAdapters, value.metricGoal)
    }
  }
}
