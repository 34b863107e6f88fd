/*
 * Describes the fields the GetMyProgram query reads: the caller's program with its trainer and
 * current block, built as nested compiled selections. The embedded lists, trainer and
 * currentBlock, sit above myProgram because the object's properties initialize in declaration
 * order. Only the top-level myProgram is nullable, while every field below it is declared
 * non-null, so a missing program is the one case represented as null.
 */
package com.evvenix.sweatwithkayla.activity.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.DateTime
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLID
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLInt
import com.evvenix.sweatwithkayla.foodandnutrition.graphql.type.GraphQLString
import com.evvenix.sweatwithkayla.activity.graphql.type.MyProgram
import com.evvenix.sweatwithkayla.activity.graphql.type.ProgramBlock
import com.evvenix.sweatwithkayla.activity.graphql.type.Trainer

/**
 * Compiled selection set of the GetMyProgram query.
 */
object GetMyProgramQuerySelections {
  /**
   * The trainer is reduced to its id and name; more trainer data needs more fields here.
   */
  private val trainer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "name",
        type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The block carries its own totalWeeks and currentWeek, read separately from the program-wide
   * counters of the same names in myProgram, plus a position and a startDate typed as the DateTime
   * scalar.
   */
  private val currentBlock: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "name",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "position",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "startDate",
        type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalWeeks",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "currentWeek",
        type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The trainer and currentBlock fields embed the lists above, while totalBlocks, totalWeeks and
   * currentWeek describe the whole program rather than one block.
   */
  private val myProgram: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "name",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "difficulty",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "trainer",
        type = Trainer.type.notNull()
    ).selections(
      trainer
    ).build(),
    CompiledField.Builder(
        name = "startDate",
        type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalBlocks",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalWeeks",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "currentWeek",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "currentBlock",
        type = ProgramBlock.type.notNull()
    ).selections(
      currentBlock
    ).build()
  )

  /**
   * myProgram carries no notNull, so the result may hold no program at all, in which case none of
   * the nested selections apply.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "myProgram",
        type = MyProgram.type
    ).selections(
      myProgram
    ).build()
  )
}
