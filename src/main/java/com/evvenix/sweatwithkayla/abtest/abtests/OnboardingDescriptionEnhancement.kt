/*
 * Declares the onboarding description enhancement experiment with two test variants and a control,
 * built lazily on first use.
 */
@file:JvmName("OnboardingDescriptionEnhancement")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

val onboardingDescriptionEnhancement by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName = "onboarding_description_enhancement_experiment"
        override val testVariants = listOf(ODE_TEST_1, ODE_TEST_2)
        override val controlVariant = ODE_CONTROL
        /**
         * Reports the variant value handed in by the base class as an app event, putting it in the
         * AB test value field.
         */
        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameODETest")
                    .addField("SWKAppEventParameterABTestValue", value)
                    .build()
            )
        }
    }
}

const val ODE_CONTROL = "ode_control"
const val ODE_TEST_1 = "ode_test_1"
const val ODE_TEST_2 = "ode_test_2"
