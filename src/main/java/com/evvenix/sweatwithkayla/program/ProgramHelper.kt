package com.evvenix.sweatwithkayla.program

import android.content.Context
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.ProgramInformation
import com.evvenix.sweatwithkayla.entities.ProgramMacrocycle
import com.evvenix.sweatwithkayla.entities.ProgramPhase

/**
 * Lookups in a program's phases and macrocycles, and the short texts that describe a program.
 */
object ProgramHelper {

    /**
     * The phase the macrocycle belongs to, or null when it is in none of the program's phases.
     */
    @JvmStatic
    fun findPhase(program: Program, macrocycle: ProgramMacrocycle): ProgramPhase? =
        program.phases?.firstOrNull { phase -> phase.macrocycles?.any { it.id == macrocycle.id } == true }

    /**
     * The first macrocycle, in phase order, made for the difficulty level with this code.
     */
    @JvmStatic
    fun getMacrocycleForDifficulty(program: Program, levelCode: String?): ProgramMacrocycle? =
        program.phases?.asSequence()
            ?.flatMap { (it.macrocycles ?: arrayListOf()).asSequence() }
            ?.firstOrNull { it.difficultyLevel.equals(levelCode, ignoreCase = true) }

    /**
     * The week the program starts at for the difficulty level, counted from 0 as a starting point's
     * week is: the first week of its macrocycle (whose start_week counts from 1), or 0 when the
     * program has none for the level.
     */
    @JvmStatic
    fun getStartWeekForDifficulty(program: Program, levelCode: String?): Int =
        getMacrocycleForDifficulty(program, levelCode)?.let { it.startWeek - 1 } ?: 0

    @JvmStatic
    fun findMacrocycleByLevel(program: Program, difficultyLevel: String?): ProgramMacrocycle? =
        getMacrocycleForDifficulty(program, difficultyLevel)

    /**
     * For example "3 workouts per week · 27 min".
     */
    @JvmStatic
    fun describeProgram(context: Context, program: ProgramInformation): String {
        val parts = ArrayList<String>()
        if (program.programWorkoutsPerWeek > 0) {
            parts.add(context.getString(R.string.program_workouts_per_week, program.programWorkoutsPerWeek))
        }
        if (program.programAverageWorkoutDuration > 0) {
            parts.add("${program.programAverageWorkoutDuration} ${context.getString(R.string.min)}")
        }
        return parts.joinToString(" · ")
    }

    /**
     * The program's difficulty and discipline, at most maxParts of them, for example
     * "Beginner · Strength".
     */
    @JvmStatic
    fun labelProgram(program: ProgramInformation, maxParts: Int): String {
        val parts = ArrayList<String>()
        program.programDifficulty?.takeIf { it.isNotEmpty() }?.let { parts.add(capitalise(it)) }
        program.programDiscipline?.takeIf { it.isNotEmpty() }?.let { parts.add(capitalise(it)) }
        return parts.take(maxParts).joinToString(" · ")
    }

    private fun capitalise(code: String): String =
        code.replace('_', ' ').replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
}
