/*
 * Declares the streaks position experiment with two test variants and a control, exposes a check
 * for each test variant, and sends banner impressions as metrics. Taps are sent on every call.
 * Views pass through a process-wide flag, so the first call sends "viewed" and later calls skip
 * it.
 */
@file:JvmName("StreaksPositionTest")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.abtest.optimizely.trackMetric
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger

val streaksPositionTest by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName = "streaks_position_test"
        override val testVariants = listOf(SPT_TEST_1, SPT_TEST_2)
        override val controlVariant = SPT_CONTROL

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                AppEvent.Builder("SWTAppEventNameSPTTest")
                    .addField("SWTAppEventParameterABTestValue", value)
                    .build()
            )
        }
    }
}

const val SPT_CONTROL = "spt_control"
const val SPT_TEST_1 = "spt_test_1"
const val SPT_TEST_2 = "spt_test_2"

fun isStreaksPositionTest1(): Boolean {
    return streaksPositionTest.isTestActive(SPT_TEST_1)
}

fun isStreaksPositionTest2(): Boolean {
    return streaksPositionTest.isTestActive(SPT_TEST_2)
}

/**
 * Adds the action field but never calls build; the builder itself is handed to trackMetric.
 */
private fun logBannerImpressionActionEvent(action: String) {
    val builder = AppEvent.Builder("SWTAppEventNameSPTBannerImpressions")
        .addField("SWTAppEventParameterAction", action)
    trackMetric(builder)
}

fun logBannerImpressionTappedEvent() {
    logBannerImpressionActionEvent("tapped")
}

/**
 * Public and not cleared here, so once it is set it stays true unless other code resets it.
 */
var sptViewedFired = false

fun logBannerImpressionViewedEvent() {
    if (!sptViewedFired) {
        logBannerImpressionActionEvent("viewed")
        sptViewedFired = true
    }
}
