/*
 * Declares the weight tracking A/B test as one lazily built ABFeatureFlagTestDefinition, pairing a
 * control value pair with a single test value pair. Each pair holds a plain value and an override
 * value. The onStoreValue hook logs the stored ABTest value under its own event name, only on the
 * first save.
 */
@file:JvmName("WeightTrackingTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

private const val AB_TEST_WEIGHT_TRACKING = "android_weight_tracking_test"
private const val AB_TEST_WEIGHT_TRACKING_CONTROL = "WT_CONTROL"
private const val AB_TEST_WEIGHT_TRACKING_TEST = "WT_TEST"
private const val AB_TEST_WEIGHT_TRACKING_CONTROL_OVERRIDE = "WT_CONTROL_OVERRIDE"
private const val AB_TEST_WEIGHT_TRACKING_TEST_OVERRIDE = "WT_TEST_OVERRIDE"

private val weightTrackingControl = ABTestValuePair(
    value = AB_TEST_WEIGHT_TRACKING_CONTROL,
    overrideValue = AB_TEST_WEIGHT_TRACKING_CONTROL_OVERRIDE
)

/**
 * This is the only test arm, so testValuePairs below is a one-element list.
 */
private val weightTrackingTest = ABTestValuePair(
    value = AB_TEST_WEIGHT_TRACKING_TEST,
    overrideValue = AB_TEST_WEIGHT_TRACKING_TEST_OVERRIDE
)

/**
 * The lazy delegate creates the definition on the first read of weightTracking and returns that
 * same object afterwards.
 */
val weightTracking: ABFeatureFlagTestDefinition by lazy {
    object : ABFeatureFlagTestDefinition() {
        override val testCodeName = AB_TEST_WEIGHT_TRACKING
        override val controlValuePair = weightTrackingControl
        override val testValuePairs =
            listOf(weightTrackingTest)

        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            // A later save with firstSave false skips logging entirely.
            if (firstSave){
                EventLogger.log(
                    AppEvent.Builder(
                        "SWTAppEventNameWeightTrackingABTest"
                    )
                    .addField("SWTAppEventParameterABTestValue", abTest.value)
                    .build()
                )
            }
        }

        /**
         * Always true, so every user passes this check.
         */
        override val eligibilityCriteria = true
    }
}
