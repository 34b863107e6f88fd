/*
 * Defines a lazily built A/B test definition with one test variant and a control, whose
 * onFirstFetch hook logs the received variant value as an analytics event.
 */
@file:JvmName("FindProgramThroughDifficultyLevel")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

const val PDL_CONTROL   = "pdl_control"
const val PDL_TEST_1    = "pdl_test_1"

/**
 * The anonymous object is created only on first access to this property, and later reads return
 * the same instance.
 */
val findProgramThroughDifficultyLevelTest: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName   = "find_program_through_difficulty_level_experiment"
        override val testVariants   = listOf(PDL_TEST_1)
        override val controlVariant = PDL_CONTROL

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWTAppEventNamePDLTest")
                        .addField("SWKAppEventParameterABTestValue", value).build()
            )
        }
    }
}
