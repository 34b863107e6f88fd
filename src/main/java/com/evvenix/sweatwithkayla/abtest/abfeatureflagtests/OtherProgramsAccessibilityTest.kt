/*
 * Declares the other programs accessibility test as one lazily built OptimizelyABTestDefinition
 * with a control variant and two test variants, given as plain strings. Its onFirstFetch hook logs
 * the fetched value, and isOPATest2Active checks the second test variant.
 */
@file:JvmName("OtherProgramsAccessibilityTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

private const val AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY = "other_programs_accessibility_experiment"
private const val AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY_CONTROL = "control"
private const val AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY_TEST_1 = "test_1"
private const val AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY_TEST_2 = "test_2"

val otherProgramsAccessibility: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName = AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY
        override val controlVariant = AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY_CONTROL
        override val testVariants = listOf(
            AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY_TEST_1,
            AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY_TEST_2
        )

        /**
         * There is no flag check here, so every call logs the value it is given.
         */
        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder(
                    "SWTAppEventNameOPAABTest"
                ).addField("SWKAppEventParameterABTestValue", value)
                    .build()
            )
        }

        override val eligibilityCriteria = true
    }
}

/**
 * Passes the "test_2" variant string to isTestActive and returns that result. Calling it also
 * builds the lazy definition if it has not been built yet.
 */
fun isOPATest2Active() = otherProgramsAccessibility.isTestActive(AB_TEST_OTHER_PROGRAMS_ACCESSIBILITY_TEST_2)
