/*
 * Declares the target areas A/B test as one lazily built ABFeatureFlagTestDefinition. It has a
 * control value pair and a single test value pair, each holding a value and an override value. Its
 * onStoreValue hook sends an analytics event with the ABTest value only when that value is saved
 * for the first time.
 */
@file:JvmName("TargetAreasTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

private const val AB_TEST_TARGET_AREAS = "android_target_areas_test"
private const val AB_TEST_TARGET_AREAS_CONTROL = "TA_CONTROL"
private const val AB_TEST_TARGET_AREAS_TEST = "TA_TEST"
private const val AB_TEST_TARGET_AREAS_CONTROL_OVERRIDE = "TA_CONTROL_OVERRIDE"
private const val AB_TEST_TARGET_AREAS_TEST_OVERRIDE = "TA_TEST_OVERRIDE"

/**
 * This is the control arm, passed in below as controlValuePair.
 */
private val targetAreasControl = ABTestValuePair(
    value = AB_TEST_TARGET_AREAS_CONTROL,
    overrideValue = AB_TEST_TARGET_AREAS_CONTROL_OVERRIDE
)

private val targetAreasTest = ABTestValuePair(
    value = AB_TEST_TARGET_AREAS_TEST,
    overrideValue = AB_TEST_TARGET_AREAS_TEST_OVERRIDE
)

/**
 * Reading targetAreas the first time creates the object, and later reads reuse it.
 */
val targetAreas: ABFeatureFlagTestDefinition by lazy {
    object : ABFeatureFlagTestDefinition() {
        override val testCodeName = AB_TEST_TARGET_AREAS
        override val controlValuePair = targetAreasControl
        override val testValuePairs =
            listOf(targetAreasTest)

        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            // The firstSave guard keeps repeated stores from logging duplicate events.
            if (firstSave){
                EventLogger.log(
                    AppEvent.Builder(
                        "SWTAppEventNameTargetAreasABTest"
                    )
                    .addField("SWKAppEventParameterABTestValue", abTest.value)
                    .build()
                )
            }
        }

        /**
         * The constant true means no eligibility condition is checked here.
         */
        override val eligibilityCriteria = true
    }
}
