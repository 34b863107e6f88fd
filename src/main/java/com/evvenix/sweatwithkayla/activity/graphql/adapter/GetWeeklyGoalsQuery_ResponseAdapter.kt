/*
 * Converts the weekly goals query's response between JSON and the GetWeeklyGoalsQuery model
 * classes. Data reads "weeklyGoals" and hands it to WeeklyGoals, which reads an id and three
 * nested category objects through the Cardio, Resistance and Recovery adapters. Each fromJson
 * collects fields into nullable locals while selectName walks the keys, then builds the model.
 * Where a field is required, missingField stops decoding. Each toJson writes every field in list
 * order, and nested objects go through the same adapters it uses for reading.
 */
package com.evvenix.sweatwithkayla.activity.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.GetWeeklyGoalsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
        "UNCHECKED_CAST", "UnusedImport")
object GetWeeklyGoalsQuery_ResponseAdapter {
  object Data : Adapter<GetWeeklyGoalsQuery.Data> {
    /**
     * weeklyGoals is required here, unlike streak in the streak query, so a response without it
     * cannot be decoded.
     */
    val RESPONSE_NAMES: List<String> = listOf("weeklyGoals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWeeklyGoalsQuery.Data {
      var weeklyGoals: GetWeeklyGoalsQuery.WeeklyGoals? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> weeklyGoals = WeeklyGoals.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws rather than returns, so a Data is built only when the "weeklyGoals"
      // key was present and decoded.
      return GetWeeklyGoalsQuery.Data(
        weeklyGoals = weeklyGoals ?: missingField(reader, "weeklyGoals")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWeeklyGoalsQuery.Data
    ) {
      writer.name("weeklyGoals")
      WeeklyGoals.obj().toJson(writer, customScalarAdapters, value.weeklyGoals)
    }
  }

  /**
   * Cardio, Recovery and Resistance have the same three required integer fields and the same code.
   * A change to the shape of one usually has to be made in all three adapters.
   */
  object Cardio : Adapter<GetWeeklyGoalsQuery.Cardio> {
    val RESPONSE_NAMES: List<String> = listOf("completed", "total", "minutesSpent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWeeklyGoalsQuery.Cardio {
      var completed: Int? = null
      var total: Int? = null
      var minutesSpent: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads a non-null integer, so the only way a local here stays null is that
          // its key never appeared.
          0 -> completed = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> minutesSpent = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"completed": 2, "total": 3} sets completed = 2 and total = 3 but leaves
      // minutesSpent null, so missingField is called for "minutesSpent" and no Cardio is returned.
      return GetWeeklyGoalsQuery.Cardio(
        completed = completed ?: missingField(reader, "completed"),
        total = total ?: missingField(reader, "total"),
        minutesSpent = minutesSpent ?: missingField(reader, "minutesSpent")
      )
    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, and all three are always present
     * because the values cannot be null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWeeklyGoalsQuery.Cardio
    ) {
      writer.name("completed")
      IntAdapter.toJson(writer, customScalarAdapters, value.completed)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("minutesSpent")
      IntAdapter.toJson(writer, customScalarAdapters, value.minutesSpent)
    }
  }

  /**
   * Recovery follows the same required-field rules as Cardio: all three keys must be present for
   * fromJson to return.
   */
  object Recovery : Adapter<GetWeeklyGoalsQuery.Recovery> {
    val RESPONSE_NAMES: List<String> = listOf("completed", "total", "minutesSpent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWeeklyGoalsQuery.Recovery {
      var completed: Int? = null
      var total: Int? = null
      var minutesSpent: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> completed = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> minutesSpent = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetWeeklyGoalsQuery.Recovery(
        completed = completed ?: missingField(reader, "completed"),
        total = total ?: missingField(reader, "total"),
        minutesSpent = minutesSpent ?: missingField(reader, "minutesSpent")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWeeklyGoalsQuery.Recovery
    ) {
      writer.name("completed")
      IntAdapter.toJson(writer, customScalarAdapters, value.completed)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("minutesSpent")
      IntAdapter.toJson(writer, customScalarAdapters, value.minutesSpent)
    }
  }

  /**
   * Resistance is checked the same way, so a payload without one of its keys fails the whole
   * weeklyGoals decode.
   */
  object Resistance : Adapter<GetWeeklyGoalsQuery.Resistance> {
    val RESPONSE_NAMES: List<String> = listOf("completed", "total", "minutesSpent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWeeklyGoalsQuery.Resistance {
      var completed: Int? = null
      var total: Int? = null
      var minutesSpent: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> completed = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> minutesSpent = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetWeeklyGoalsQuery.Resistance(
        completed = completed ?: missingField(reader, "completed"),
        total = total ?: missingField(reader, "total"),
        minutesSpent = minutesSpent ?: missingField(reader, "minutesSpent")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWeeklyGoalsQuery.Resistance
    ) {
      writer.name("completed")
      IntAdapter.toJson(writer, customScalarAdapters, value.completed)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("minutesSpent")
      IntAdapter.toJson(writer, customScalarAdapters, value.minutesSpent)
    }
  }

  object WeeklyGoals : Adapter<GetWeeklyGoalsQuery.WeeklyGoals> {
    /**
     * Indices 0 to 3 map to id, cardio, resistance and recovery, in the same order as the when
     * branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "cardio", "resistance", "recovery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWeeklyGoalsQuery.WeeklyGoals {
      var id: String? = null
      var cardio: GetWeeklyGoalsQuery.Cardio? = null
      var resistance: GetWeeklyGoalsQuery.Resistance? = null
      var recovery: GetWeeklyGoalsQuery.Recovery? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each category is nullable, so a JSON null or an absent key leaves it null. If the
          // object is present, the category adapter still requires all three of its fields.
          1 -> cardio = Cardio.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> resistance = Resistance.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> recovery = Recovery.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id is checked with missingField here. A WeeklyGoals with all three categories null is
      // therefore valid, for example {"id": "a"} decodes with cardio, resistance and recovery set
      // to null.
      return GetWeeklyGoalsQuery.WeeklyGoals(
        id = id ?: missingField(reader, "id"),
        cardio = cardio,
        resistance = resistance,
        recovery = recovery
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWeeklyGoalsQuery.WeeklyGoals
    ) {
      // A null category is written as an explicit JSON null, so the encoded object always has all
      // four keys.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cardio")
      Cardio.obj().nullable().toJson(writer, customScalarAdapters, value.cardio)
      writer.name("resistance")
      Resistance.obj().nullable().toJson(writer, customScalarAdapters, value.resistance)
      writer.name("recovery")
      Recovery.obj().nullable().toJson(writer, customScalarAdapters, value.recovery)
    }
  }
}
