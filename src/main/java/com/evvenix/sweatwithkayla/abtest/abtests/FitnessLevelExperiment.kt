/*
 * Declares the fitness level experiment with three test variants and a control, and logs the
 * fetched variant through onFirstFetch. It also maps the currently selected difficulty level to an
 * analytics event name. The isFitnessLevelTest helpers ask the one shared lazy experiment object
 * whether a given variant is active.
 */
@file:JvmName("FitnessLevelExperiment")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.globals.GlobalProgram
import com.evvenix.sweatwithkayla.program.DifficultyLevel

val fitnessLevelExperiment by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName = "fitness_level_experiment"
        override val testVariants = listOf(FL_TEST_1, FL_TEST_2, FL_TEST_3)
        override val controlVariant = FL_CONTROL

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWTAppEventNameFitnessLevelABTest")
                    .addField("SWTAppEventParameterABTestValue", value)
                    .build()
            )
        }
    }
}

/**
 * Compares the selected level against each DifficultyLevel codeName in turn. A selection that
 * matches none of the four, including no selection at all, gives null, so callers must handle a
 * missing event name.
 */
fun getDifficultyLevelEventName() : String? = when (GlobalProgram.getSelectedDifficultyLevel()) {
    DifficultyLevel.STARTING_OUT.codeName -> "SWTAppEventNameFLStartingOutSelected"
    DifficultyLevel.BEGINNER.codeName -> "SWTAppEventNameFLBeginnerSelected"
    DifficultyLevel.INTERMEDIATE.codeName -> "SWTAppEventNameFLIntermediateSelected"
    DifficultyLevel.ADVANCED.codeName -> "SWTAppEventNameFLAdvancedSelected"
    else -> null
}

fun isFitnessLevelTest1() = fitnessLevelExperiment.isTestActive(FL_TEST_1)
fun isFitnessLevelTest2() = fitnessLevelExperiment.isTestActive(FL_TEST_2)
fun isFitnessLevelTest3() = fitnessLevelExperiment.isTestActive(FL_TEST_3)

const val FL_CONTROL = "fl_control"
const val FL_TEST_1 = "fl_test_1"
const val FL_TEST_2 = "fl_test_2"
const val FL_TEST_3 = "fl_test_3"
