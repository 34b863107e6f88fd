/*
 * Defines the journey-improvements experiment as an Optimizely test definition, created lazily on
 * first access. It names one control variant and one test variant, and reports the first fetched
 * variant value through an analytics event.
 */
package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

object ProgramAgnosticJourneyImprovementsTest {
    private const val CODE_NAME = "paji_experiment_2"
    private const val VARIANT_CODE_CONTROL = "paji_control"
    private const val VARIANT_CODE_TEST = "paji_test"

    val programAgnosticJourneyImprovementTest: OptimizelyABTestDefinition by lazy {
        object : OptimizelyABTestDefinition() {
            override val testCodeName: String
                get() = CODE_NAME

            override val controlVariant: String
                get() = VARIANT_CODE_CONTROL

            override val testVariants: List<String> = listOf(VARIANT_CODE_TEST)

            /**
             * Sends the received value unchanged in the event, so whichever variant code arrives
             * is what gets recorded.
             */
            override fun onFirstFetch(value: String) {
                EventLogger.log(
                    AppEvent.Builder("SWKAppEventNamePAJITest")
                        .addField("SWKAppEventParameterABTestValue", value)
                        .build()
                )
            }
        }
    }
}
