/*
 * Builds, on first access, an Optimizely A/B test definition with one control and one test variant
 * for showing a paywall after onboarding. A user is eligible only while activityBasedTrial reports
 * its test as inactive. The value passed to onFirstFetch is logged as an app event.
 */
@file:JvmName("PaywallAfterOnboardingTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

private const val AB_TEST_PAYWALL_AFTER_ONBOARDING = "paywall_after_onboarding_experiment"
private const val AB_TEST_PAYWALL_AFTER_ONBOARDING_CONTROL = "control"
private const val AB_TEST_PAYWALL_AFTER_ONBOARDING_TEST = "test"

/**
 * The object is created on the first read of this property, and Kotlin's default lazy mode
 * synchronizes that creation so every caller shares one instance.
 */
val paywallAfterOnboarding: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName: String = AB_TEST_PAYWALL_AFTER_ONBOARDING

        override val controlVariant: String = AB_TEST_PAYWALL_AFTER_ONBOARDING_CONTROL

        override val testVariants: List<String> = listOf(AB_TEST_PAYWALL_AFTER_ONBOARDING_TEST)

        /**
         * A getter rather than a stored value, so each read checks activityBasedTrial's current
         * state instead of a snapshot taken at creation.
         */
        override val eligibilityCriteria: Boolean
            get() {
                //! Activity based trial test must not be active to expose users to this test
                return !activityBasedTrial.isTestActive()
            }

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWTAppEventNamePAOABTest")
                    .addField("SWKAppEventParameterABTestValue", value)
                    .build()
            )
        }
    }
}
