/*
 * Converts TimeFilterSummary fragments to and from JSON. The outer adapter reads keys in any order
 * into local variables and hands the nested sys object to the Sys adapter, then builds the data
 * class. toJson writes the four keys in a fixed order. Both read paths require an id inside sys.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// AUTO-GENERATED FILE. DO NOT MODIFY.
object TimeFilterSummaryImpl_ResponseAdapter {
  object TimeFilterSummary :
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary> {
    /**
     * Index order matters: selectName returns a position in this list, and the when branches below
     * map each position to one field.
     */
    val RESPONSE_NAMES: List<String> = listOf("sys", "label", "max", "min")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary {
      // Each field starts null, so a key absent from the JSON leaves it null; only sys is required
      // later.
      var _sys: com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary.Sys? = null
      var _label: String? = null
      var _max: Int? = null
      var _min: Int? = null
      while(true) {
        // Reading stops once selectName yields an index outside 0..3.
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the Sys adapter so the nested JSON object is opened and closed around its
          // id field.
          0 -> _sys = Sys.obj().fromJson(reader, customScalarAdapters)

          1 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          2 -> _max = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          3 -> _min = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // If no sys key was read, _sys!! throws NullPointerException, so a response without sys
      // fails instead of producing partial data.
      return com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary(
        sys = _sys!!,
        label = _label,
        max = _max,
        min = _min
      )
    }

    /**
     * Writes only name/value pairs, so the caller must already have an object open on the writer;
     * a null label, max or min is written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary,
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
      Adapter<com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary.Sys> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * Follows the same loop as the outer adapter; id uses the non-null StringAdapter, and the !!
     * below throws if the id key never appeared.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary.Sys {
      var _id: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary.Sys(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.evvenix.sweatwithkayla.foodandnutrition.fragment.TimeFilterSummary.Sys,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
