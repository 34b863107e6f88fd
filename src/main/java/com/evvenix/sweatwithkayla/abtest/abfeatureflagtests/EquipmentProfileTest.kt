/*
 * Declares the equipment profile A/B test as one lazily built ABFeatureFlagTestDefinition with one
 * control and one test value pair, each pairing a plain value with an override value. Its
 * onStoreValue hook logs an analytics event with the stored value, but only on the first save.
 */
@file:JvmName("EquipmentProfileTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

private const val AB_TEST_EQUIPMENT_PROFILE = "android_ep_test"
private const val AB_TEST_EQUIPMENT_PROFILE_CONTROL = "EP_CONTROL"
private const val AB_TEST_EQUIPMENT_PROFILE_TEST = "EP_TEST"
private const val AB_TEST_EQUIPMENT_PROFILE_CONTROL_OVERRIDE = "EP_CONTROL_OVERRIDE"
private const val AB_TEST_EQUIPMENT_PROFILE_TEST_OVERRIDE = "EP_TEST_OVERRIDE"

private val equipmentProfileControl = ABTestValuePair(
    value = AB_TEST_EQUIPMENT_PROFILE_CONTROL,
    overrideValue = AB_TEST_EQUIPMENT_PROFILE_CONTROL_OVERRIDE
)

private val equipmentProfileTest = ABTestValuePair(
    value = AB_TEST_EQUIPMENT_PROFILE_TEST,
    overrideValue = AB_TEST_EQUIPMENT_PROFILE_TEST_OVERRIDE
)

/**
 * The by lazy delegate builds the anonymous definition once, when equipmentProfile is first read,
 * and every later read returns that same instance.
 */
val equipmentProfile: ABFeatureFlagTestDefinition by lazy {
    object : ABFeatureFlagTestDefinition() {
        override val testCodeName = AB_TEST_EQUIPMENT_PROFILE
        override val controlValuePair = equipmentProfileControl
        override val testValuePairs =
            listOf(equipmentProfileTest)

        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            // When firstSave is false nothing happens, so saving the value again adds no second
            // event.
            if (firstSave){
                EventLogger.log(
                    AppEvent.Builder(
                        "SWTAppEventNameEPABTest"
                    )
                    .addField("SWKAppEventParameterABTestValue", abTest.value)
                    .build()
                )
            }
        }

        /**
         * This is the constant true, so no per-user condition is checked here.
         */
        override val eligibilityCriteria = true
    }
}
