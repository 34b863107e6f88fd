/*
 * Declares the onboarding difficulty level experiment as a lazily built OptimizelyABTestDefinition
 * with one control and two test variants, plus helpers that ask which test variant is active.
 * Eligibility depends on the state of another experiment, and the fetched variant value is logged
 * as an app event.
 */
@file:JvmName("OnboardingDifficultyLevelTest")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

const val ODL_CONTROL: String = "odl_control"
const val ODL_TEST_1: String = "odl_test_1"
const val ODL_TEST_2: String = "odl_test_2"

/**
 * Both helpers go through the lazy property, so the first call to either one builds the
 * definition.
 */
fun isOdlTest1Active(): Boolean = onboardingDifficultyLevel.isTestActive(ODL_TEST_1)

fun isOdlTest2Active(): Boolean = onboardingDifficultyLevel.isTestActive(ODL_TEST_2)

/**
 * Onboarding Difficulty Level
 *
 * Eligibility:
 * Members already in an active program percentage match test are excluded
 */
val onboardingDifficultyLevel: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName = "onboarding_difficulty_level_experiment"
        override val testVariants = listOf(ODL_TEST_1, ODL_TEST_2)
        override val controlVariant = ODL_CONTROL

        /**
         * This is a getter rather than a stored value, so eligibility is re-evaluated on each read
         * and follows the current state of programPercentageMatchTest.
         */
        override val eligibilityCriteria: Boolean get() {
            return !programPercentageMatchTest.isTestActive()
        }

        override fun onFirstFetch(value: String) {
            val appEvent: AppEvent = AppEvent.Builder(
                "SWKAppEventNameDifficultyLevelABTest"
            )
                .addField("SWKAppEventParameterABTestValue", value)
                .build()
            EventLogger.log(appEvent)
        }
    }
}
