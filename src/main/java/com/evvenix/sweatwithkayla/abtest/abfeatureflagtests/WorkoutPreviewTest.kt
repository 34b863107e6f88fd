/*
 * Defines the workout preview A/B feature flag test with one control value pair and one test value
 * pair. Both pairs are internal, so other code in the module can refer to them. Every user is
 * eligible. isWorkoutPreviewActive passes workoutPreviewTest to the lazily built definition's
 * isTestActive.
 */
package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

object WorkoutPreviewTest {

    private const val AB_TEST_WORKOUT_PREVIEW = "android_wp_test"

    private const val AB_TEST_WP_CONTROL = "WP_CONTROL"
    private const val AB_TEST_WP_CONTROL_OVERRIDE = "WP_CONTROL_OVERRIDE"

    private const val AB_TEST_WP_TEST = "WP_TEST"
    /**
     * Override string for the test value, used as the second half of workoutPreviewTest.
     */
    private const val AB_TEST_WP_TEST_CONTROL = "WP_TEST_OVERRIDE"


    internal val workoutPreviewControl = ABTestValuePair(AB_TEST_WP_CONTROL, AB_TEST_WP_CONTROL_OVERRIDE)
    internal val workoutPreviewTest = ABTestValuePair(AB_TEST_WP_TEST, AB_TEST_WP_TEST_CONTROL)

    val workoutPreview by lazy {
        object : ABFeatureFlagTestDefinition() {
            override val testCodeName: String = AB_TEST_WORKOUT_PREVIEW
            override val controlValuePair: ABTestValuePair = workoutPreviewControl

            override val eligibilityCriteria: Boolean
                get() = true

            override val testValuePairs: List<ABTestValuePair> = listOf(workoutPreviewTest)

            override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
                // The event is sent only when firstSave is true, so later stores of an assignment
                // are not logged.
                if (firstSave) {
                    EventLogger.log(AppEvent
                            .Builder("SWKAppEventNameWPABTest")
                            .addField("SWKAppEventParameterABTestValue", abTest.value)
                            .build(), true)
                }
            }
        }
    }

    fun isWorkoutPreviewActive(): Boolean {
        return workoutPreview.isTestActive(workoutPreviewTest)
    }
}
