/*
 * Builds the A/B test and feature flag definition for the onboarding test, pairing one control and
 * one test variant, each a plain value with its override value. The definition is created once on
 * first access, treats every user as eligible, and reports the assigned variant to onboarding
 * event logging when a value is saved for the first time.
 */
@file:JvmName("OnboardingRefactorTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.ABTest
import com.evvenix.sweatwithkayla.onboarding.OnboardingRefactorEventLogging

private const val AB_TEST_ONBOARDING_REFACTOR = "android_onboarding"
private const val AB_TEST_ONBOARDING_REFACTOR_CONTROL = "control"
private const val AB_TEST_ONBOARDING_REFACTOR_CONTROL_OVERRIDE = "control_override"
private const val AB_TEST_ONBOARDING_REFACTOR_TEST = "test"
private const val AB_TEST_ONBOARDING_REFACTOR_TEST_OVERRIDE = "test_override"

/**
 * Internal so other code in this module can compare against the control variant.
 */
internal val onboardingRefactorControl = ABTestValuePair(
    AB_TEST_ONBOARDING_REFACTOR_CONTROL,
    AB_TEST_ONBOARDING_REFACTOR_CONTROL_OVERRIDE
)

internal val onboardingRefactorTest = ABTestValuePair(
    AB_TEST_ONBOARDING_REFACTOR_TEST,
    AB_TEST_ONBOARDING_REFACTOR_TEST_OVERRIDE
)

/**
 * A/B test and feature flag used to control the onboarding refactor test.
 */
val onboardingRefactor: ABFeatureFlagTestDefinition by lazy {
    // Anonymous subclass created once; later reads of onboardingRefactor reuse the same instance.
    object : ABFeatureFlagTestDefinition() {
        override val testCodeName: String = AB_TEST_ONBOARDING_REFACTOR

        override val controlValuePair: ABTestValuePair = onboardingRefactorControl

        /**
         * Only one test variant exists, so the test has two arms in total.
         */
        override val testValuePairs: List<ABTestValuePair> = listOf(onboardingRefactorTest)

        /**
         * Computed on each read, but always true, so no user is excluded.
         */
        override val eligibilityCriteria: Boolean
            get() = true

        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            // The test result is only logged the first time the value is stored
            if (firstSave) {
                // Passes the stored variant value from the ABTest.
                OnboardingRefactorEventLogging.logABTestResult(abTest.value)
            }
        }
    }
}
