/*
 * Declares the sharing workouts experiment as a lazily built OptimizelyABTestDefinition with a
 * control and two test variants. It overrides no eligibility rule, so it keeps whatever the base
 * class defines.
 */
@file:JvmName("SharingWorkoutExperiment")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

const val SW_CONTROL = "sw_control"
const val SW_TEST_1 = "sw_test_1"
const val SW_TEST_2 = "sw_test_2"

/**
 * Sharing Workout Test
 */
val sharingWorkoutExperiment: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName = "sharing_workouts_experiment"
        override val testVariants = listOf(SW_TEST_1, SW_TEST_2)
        override val controlVariant = SW_CONTROL

        /**
         * Logs the received variant string under the same parameter name the difficulty level
         * experiment uses, but under its own event name.
         */
        override fun onFirstFetch(value: String) {
            val appEvent: AppEvent = AppEvent.Builder(
                "SWTAppEventNameSWTest"
            )
                .addField("SWKAppEventParameterABTestValue", value)
                .build()
            EventLogger.log(appEvent)
        }
    }
}
