/*
 * Defines a feature flag whose test and control values are the strings "on" and "off", built once
 * on first access.
 */
@file:JvmName("CyberWeekend2021")

package com.evvenix.sweatwithkayla.abtest.featureflags

import com.evvenix.sweatwithkayla.abtest.definitions.FeatureFlagDefinition

val cyberWeekend2021: FeatureFlagDefinition by lazy {
    object : FeatureFlagDefinition() {
        override val testValue: String
            get() = "on"

        override val controlValue: String
            get() = "off"

        override val testCodeName: String
            get() = "android_cyber_weekend_2021"

        /**
         * Eligibility is the constant true, so this definition excludes no user.
         */
        override val eligibilityCriteria: Boolean
            get() = true
    }
}
