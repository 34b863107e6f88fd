/*
 * Builds, on first access, the Optimizely definition for the pregnancy exit survey experiment,
 * with control "pes_control" and the single test variant "pes_test_1". It overrides no eligibility
 * rule, and onFirstFetch records the value it receives through EventLogger.
 */
@file:JvmName("PregnancyExitSurveyExperiment")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

val pregnancyExitSurveyExperiment: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName: String = "pregnancy_exit_survey_experiment"

        override val testVariants: List<String> = listOf("pes_test_1")

        override val controlVariant: String = "pes_control"

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWTAppEventNamePregnancyExitSurveyABTest")
                        .addField("SWTAppEventParameterABTestValue", value)
                        .build()
            )
        }
    }
}
