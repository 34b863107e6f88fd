/*
 * Defines the floor mode on/off feature flag as a lazily built FeatureFlagDefinition, with "on" as
 * the test value, "off" as the control and every user eligible; isFloorModeActive delegates to its
 * isTestActive.
 */
package com.evvenix.sweatwithkayla.abtest.featureflagtests

import com.evvenix.sweatwithkayla.abtest.definitions.FeatureFlagDefinition

object FloorModeTest {

    private const val AB_TEST_FLOOR_MODE = "android_floor_mode"
    private const val AB_TEST_FLOOR_MODE_ON = "on"
    private const val AB_TEST_FLOOR_MODE_OFF = "off"

    val floorMode by lazy {
        object : FeatureFlagDefinition() {
            override val testCodeName: String = AB_TEST_FLOOR_MODE
            override val testValue: String = AB_TEST_FLOOR_MODE_ON
            override val controlValue: String = AB_TEST_FLOOR_MODE_OFF

            override val eligibilityCriteria: Boolean
                get() = true

        }
    }

    fun isFloorModeActive(): Boolean {
        return floorMode.isTestActive()
    }
}
