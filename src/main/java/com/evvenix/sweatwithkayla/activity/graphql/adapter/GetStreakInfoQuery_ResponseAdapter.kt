/*
 * Converts the GraphQL streak query's response between JSON and the GetStreakInfoQuery model
 * classes. Data reads the top-level object and passes its "streak" value to Streak, which reads
 * the two counters. Both objects are nullable all the way down, so a missing key and an explicit
 * JSON null both give a null property. Decoding accepts keys in any order, while encoding always
 * writes them in the fixed order of the calls.
 */
package com.evvenix.sweatwithkayla.activity.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.GetStreakInfoQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
        "UNCHECKED_CAST", "UnusedImport")
object GetStreakInfoQuery_ResponseAdapter {
  object Data : Adapter<GetStreakInfoQuery.Data> {
    /**
     * A key's position in this list is the index that selectName returns, so the when branches
     * must match this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("streak")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStreakInfoQuery.Data {
      var streak: GetStreakInfoQuery.Streak? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets Streak read the nested JSON object, and nullable() accepts a JSON null, so
          // {"streak": null} and a response with no "streak" key both give Data(streak = null).
          0 -> streak = Streak.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetStreakInfoQuery.Data(
        streak = streak
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetStreakInfoQuery.Data
    ) {
      writer.name("streak")
      Streak.obj().nullable().toJson(writer, customScalarAdapters, value.streak)
    }
  }

  object Streak : Adapter<GetStreakInfoQuery.Streak> {
    val RESPONSE_NAMES: List<String> = listOf("current", "longest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStreakInfoQuery.Streak {
      var current: Int? = null
      var longest: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the same key appears twice, the later value replaces the earlier one, because each
          // branch just reassigns the local variable.
          0 -> current = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> longest = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"current": 5} yields Streak(current = 5, longest = null), because longest is
      // never assigned and no missingField check runs here.
      return GetStreakInfoQuery.Streak(
        current = current,
        longest = longest
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetStreakInfoQuery.Streak
    ) {
      // A null counter is written as a JSON null rather than being left out, so every encoded
      // Streak has both keys.
      writer.name("current")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.current)
      writer.name("longest")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.longest)
    }
  }
}
