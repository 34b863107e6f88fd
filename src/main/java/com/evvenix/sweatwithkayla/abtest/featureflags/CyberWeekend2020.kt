/*
 * Declares a lazily built on/off feature flag named android_cyber_weekend_2020, with eligibility
 * fixed to true and no store hook.
 */
@file:JvmName("CyberWeekend2020")

package com.evvenix.sweatwithkayla.abtest.featureflags

import com.evvenix.sweatwithkayla.abtest.definitions.FeatureFlagDefinition

private const val ON = "on"
private const val OFF = "off"
val cyberWeekend2020 by lazy { object : FeatureFlagDefinition() {
    override val testValue = ON
    override val controlValue = OFF
    override val eligibilityCriteria = true
    override val testCodeName: String = "android_cyber_weekend_2020"
} }
