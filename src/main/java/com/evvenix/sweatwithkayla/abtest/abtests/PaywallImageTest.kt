/*
 * Defines a lazily built paywall image A/B test definition with three test variants and a control,
 * whose onFirstFetch hook logs the received variant value as an analytics event.
 */
@file:JvmName("PaywallImageTest")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

const val PI_CONTROL    = "pi_control"
const val PI_TEST_1     = "pi_test_1"
const val PI_TEST_2     = "pi_test_2"
const val PI_TEST_3     = "pi_test_3"

/**
 * Built on first access only, so every later read returns that same definition object.
 */
val paywallImageTest: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName   = "paywall_image_experiment"
        override val testVariants   = listOf(PI_TEST_1, PI_TEST_2, PI_TEST_3)
        override val controlVariant = PI_CONTROL

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWTAppEventNamePITest")
                        .addField("SWTAppEventParameterABTestValue", value).build()
            )
        }
    }
}
