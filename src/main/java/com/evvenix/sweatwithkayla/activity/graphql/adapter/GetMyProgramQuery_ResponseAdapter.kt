/*
 * Converts the JSON response of GetMyProgramQuery to and from its Kotlin model. Data holds an
 * optional myProgram, which holds a required trainer and currentBlock, and each of these is read
 * by its own nested adapter wrapped with obj(). Each fromJson collects keys into nullable locals
 * in whatever order they arrive. It then calls missingField for each required one still null, and
 * that call throws, so only complete objects are built. toJson writes keys in RESPONSE_NAMES order
 * through the same nested adapters, so its output can be read back by fromJson.
 */
package com.evvenix.sweatwithkayla.activity.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.evvenix.sweatwithkayla.activity.graphql.GetMyProgramQuery

/** Response adapters for the GetMyProgramQuery. */

object GetMyProgramQuery_ResponseAdapter {

  /** Data adapter — selects myProgram (nullable). */
  object Data : Adapter<GetMyProgramQuery.Data> {
    /**
     * There is only one key, and its index 0 matches the single when branch.
     */
    val RESPONSE_NAMES = listOf("myProgram")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyProgramQuery.Data {
      var myProgram: GetMyProgramQuery.MyProgram? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into Kotlin null before obj() would try to open an
          // object.
          0 -> myProgram = MyProgram.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here, so both an absent myProgram key and a JSON null give
      // myProgram = null instead of an error.
      return GetMyProgramQuery.Data(myProgram = myProgram)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyProgramQuery.Data) {
      writer.name("myProgram")
      MyProgram.obj().nullable().toJson(writer, customScalarAdapters, value.myProgram)
    }
  }

  /** MyProgram adapter. */
  object MyProgram : Adapter<GetMyProgramQuery.MyProgram> {
    /**
     * The nine keys are indexed 0 to 8. Adding a field means appending a name here and a branch
     * with the same index below; for example, a tenth name needs branch 9.
     */
    val RESPONSE_NAMES = listOf("id", "name", "difficulty", "trainer", "startDate", "totalBlocks", "totalWeeks", "currentWeek", "currentBlock")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyProgramQuery.MyProgram {
      var id: String? = null
      var name: String? = null
      var difficulty: String? = null
      var trainer: GetMyProgramQuery.Trainer? = null
      // startDate is typed Any because AnyAdapter reads the JSON value into a plain Kotlin value,
      // such as a String, number, Map or List, instead of a dedicated date type. Callers must
      // interpret it themselves.
      var startDate: Any? = null
      var totalBlocks: Int? = null
      var totalWeeks: Int? = null
      var currentWeek: Int? = null
      var currentBlock: GetMyProgramQuery.CurrentBlock? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> difficulty = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> trainer = Trainer.obj().fromJson(reader, customScalarAdapters)
          4 -> startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> totalBlocks = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> totalWeeks = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> currentWeek = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> currentBlock = CurrentBlock.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks throw at the first missing field in this order. For example, with both id and
      // trainer absent, the error names id.
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      if (difficulty == null) missingField(reader, "difficulty")
      if (trainer == null) missingField(reader, "trainer")
      if (startDate == null) missingField(reader, "startDate")
      if (totalBlocks == null) missingField(reader, "totalBlocks")
      if (totalWeeks == null) missingField(reader, "totalWeeks")
      if (currentWeek == null) missingField(reader, "currentWeek")
      if (currentBlock == null) missingField(reader, "currentBlock")
      // Every argument is smart-cast to non-null because each check above ends in missingField,
      // which cannot return.
      return GetMyProgramQuery.MyProgram(
        id = id, name = name, difficulty = difficulty, trainer = trainer,
        startDate = startDate, totalBlocks = totalBlocks, totalWeeks = totalWeeks,
        currentWeek = currentWeek, currentBlock = currentBlock,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyProgramQuery.MyProgram) {
      // The key order mirrors RESPONSE_NAMES. fromJson does not rely on this order, since
      // selectName matches keys by name.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("difficulty")
      StringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("trainer")
      // trainer and currentBlock go through obj(), which nests their fields in their own JSON
      // object. Unlike myProgram, they are not wrapped in nullable().
      Trainer.obj().toJson(writer, customScalarAdapters, value.trainer)
      writer.name("startDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("totalBlocks")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalBlocks)
      writer.name("totalWeeks")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalWeeks)
      writer.name("currentWeek")
      IntAdapter.toJson(writer, customScalarAdapters, value.currentWeek)
      writer.name("currentBlock")
      CurrentBlock.obj().toJson(writer, customScalarAdapters, value.currentBlock)
    }
  }

  /** CurrentBlock adapter. */
  object CurrentBlock : Adapter<GetMyProgramQuery.CurrentBlock> {
    /**
     * The six keys are indexed 0 to 5, matching the when branches. As in MyProgram, this block's
     * startDate is read as Any.
     */
    val RESPONSE_NAMES = listOf("id", "name", "position", "startDate", "totalWeeks", "currentWeek")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyProgramQuery.CurrentBlock {
      var id: String? = null
      var name: String? = null
      var position: Int? = null
      var startDate: Any? = null
      var totalWeeks: Int? = null
      var currentWeek: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> totalWeeks = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> currentWeek = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same rule as in MyProgram applies. For example, a block object holding only id and
      // name fails at the position check.
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      if (position == null) missingField(reader, "position")
      if (startDate == null) missingField(reader, "startDate")
      if (totalWeeks == null) missingField(reader, "totalWeeks")
      if (currentWeek == null) missingField(reader, "currentWeek")
      return GetMyProgramQuery.CurrentBlock(
        id = id, name = name, position = position,
        startDate = startDate, totalWeeks = totalWeeks, currentWeek = currentWeek,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyProgramQuery.CurrentBlock) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("startDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("totalWeeks")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalWeeks)
      writer.name("currentWeek")
      IntAdapter.toJson(writer, customScalarAdapters, value.currentWeek)
    }
  }

  /** Trainer adapter. */
  object Trainer : Adapter<GetMyProgramQuery.Trainer> {
    /**
     * id has index 0 and name has index 1, matching the two when branches.
     */
    val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyProgramQuery.Trainer {
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a trainer object holding only a name throws at the id check.
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      return GetMyProgramQuery.Trainer(id = id, name = name)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMyProgramQuery.Trainer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
