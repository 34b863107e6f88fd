/*
 * Converts the TimeFilterSummary GraphQL fragment between Apollo's JSON reader and writer and its
 * Kotlin model. TimeFilterSummary.fromJson collects the four known keys in any order and hands the
 * nested sys object to the Sys adapter through obj(). It then builds the model, while toJson
 * writes the same keys back in a fixed order. Neither adapter holds state between calls.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RedundantNullableReturnType", "FunctionName", "MemberVisibilityCanBePrivate", "unused")
object TimeFilterSummaryImpl_ResponseAdapter {
  object TimeFilterSummary :
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary> {
    /**
     * The when branches depend on this order: selectName returning 2 means "max" and 3 means
     * "min", so the list and the branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("sys", "label", "max", "min")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary {
      var _sys: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary.Sys? = null
      var _label: String? = null
      var _max: Int? = null
      var _min: Int? = null
      // Reads until selectName returns something other than 0 to 3, and a repeated key overwrites
      // the value read earlier.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sys = Sys.obj().fromJson(reader, customScalarAdapters)
          1 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _max = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _min = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only sys is required. For example, {"sys":{"id":"x"}} gives label, max and min all null,
      // while an input without "sys" fails through missingField.
      return com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary(
        sys = _sys ?: missingField(reader, "sys"),
        label = _label,
        max = _max,
        min = _min
      )
    }

    /**
     * Writes each of the four keys every time, so label, max and min appear with JSON null rather
     * than being left out when their values are null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary
    ) {
      writer.name("sys")
      Sys.obj().toJson(writer, customScalarAdapters, value.sys)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("max")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.max)
      writer.name("min")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.min)
    }
  }

  object Sys :
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary.Sys> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary.Sys {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id must be present because it is read with the non-null StringAdapter; if it is absent,
      // missingField fails the parse and names "id".
      return com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary.Sys(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.graphql.fragment.TimeFilterSummary.Sys
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
