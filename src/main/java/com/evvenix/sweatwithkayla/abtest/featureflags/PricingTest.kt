@file:JvmName("PricingTest")

package com.evvenix.sweatwithkayla.abtest.featureflags

import com.evvenix.sweatwithkayla.abtest.definitions.FeatureFlagDefinition

/**
 * The sign-up paywall's pricing test: on shows the test prices.
 */
val pricingTest: FeatureFlagDefinition by lazy {
    object : FeatureFlagDefinition() {
        override val testCodeName: String = "android_pricing_test"
        override val testValue: String = "on"
        override val controlValue: String = "off"
        override val eligibilityCriteria: Boolean = true
    }
}
