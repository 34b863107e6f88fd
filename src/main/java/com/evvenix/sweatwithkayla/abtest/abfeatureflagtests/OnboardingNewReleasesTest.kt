/*
 * Defines the onboarding new-releases feature-flag test, with one control and one test variant,
 * each a pair of a plain value and an override value. The pairs are wrapped in a lazily built
 * ABFeatureFlagTestDefinition under the test code name, and its eligibility is the constant true.
 * When a stored ABTest value is flagged as the first save, an analytics event carrying that value
 * is logged.
 */
package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

object OnboardingNewReleasesTest {

    private const val AB_TEST_ONBOARDING_NEW_RELEASES_CONTROL = "control"
    private const val AB_TEST_ONBOARDING_NEW_RELEASES_CONTROL_OVERRIDE = "control_override"
    private const val AB_TEST_ONBOARDING_NEW_RELEASES_TEST = "test"
    private const val AB_TEST_ONBOARDING_NEW_RELEASES_TEST_OVERRIDE = "test_override"

    /**
     * Each ABTestValuePair joins a variant's plain string with its override string, and both pairs
     * are internal so code elsewhere in the module can compare against them.
     */
    internal val onboardingNewReleasesControl = ABTestValuePair(
            AB_TEST_ONBOARDING_NEW_RELEASES_CONTROL,
            AB_TEST_ONBOARDING_NEW_RELEASES_CONTROL_OVERRIDE
    )

    internal val onboardingNewReleasesTest = ABTestValuePair(
            AB_TEST_ONBOARDING_NEW_RELEASES_TEST,
            AB_TEST_ONBOARDING_NEW_RELEASES_TEST_OVERRIDE
    )

    private const val AB_TEST_ONBOARDING_NEW_RELEASES = "android_onboarding_new_releases"

    /**
     * The anonymous definition is built on first access only, and every later read returns that
     * same instance.
     */
    val onboardingNewReleases: ABFeatureFlagTestDefinition by lazy {

        object : ABFeatureFlagTestDefinition() {

            override val testCodeName = AB_TEST_ONBOARDING_NEW_RELEASES

            override val controlValuePair = onboardingNewReleasesControl

            override val testValuePairs = listOf(onboardingNewReleasesTest)

            override val eligibilityCriteria = true

            override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
                // Only a save flagged as first logs the event, so repeated saves of the same
                // assignment add no further events.
                if (firstSave) {
                    EventLogger.log(
                            AppEvent.Builder("SWKAppEventNameOnboardingNewABTest")
                                    .addField("SWKAppEventParameterABTestValue", abTest.value)
                                    .build())
                }
            }
        }
    }
}
