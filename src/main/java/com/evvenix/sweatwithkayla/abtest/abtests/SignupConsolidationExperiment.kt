/*
 * Defines the signup consolidation experiment with one control and two test variants, plus one
 * check per test variant. Both checks call isTestActive with a variant name on the lazily built
 * definition, so whichever runs first creates it. The first-fetch hook sends the value through
 * trackMetric instead of EventLogger.
 */
@file:JvmName("SignupConsolidationExperiment")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.abtest.optimizely.trackMetric
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent

private const val SUC_CONTROL = "suc_control"
private const val SUC_TEST_1 = "suc_test_1"
private const val SUC_TEST_2 = "suc_test_2"

val signupConsolidationExperiment: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName: String = "signup_consolidation_experiment"

        override val testVariants: List<String> = listOf(SUC_TEST_1, SUC_TEST_2)

        override val controlVariant: String = SUC_CONTROL

        override fun onFirstFetch(value: String) {
            // trackMetric receives the builder itself; build() is not called here.
            val event = AppEvent.Builder("SWKAppEventNameSUCTest")
                .addField("SWKAppEventParameterABTestValue", value)
            trackMetric(event)
        }
    }
}

/**
 * Passes SUC_TEST_1, so this is true only for that variant, not for SUC_TEST_2.
 */
fun isSignupConsolidationTest1Active(): Boolean {
    return signupConsolidationExperiment.isTestActive(SUC_TEST_1)
}

fun isSignupConsolidationTest2Active(): Boolean {
    return signupConsolidationExperiment.isTestActive(SUC_TEST_2)
}
