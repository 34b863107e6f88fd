package com.evvenix.sweatwithkayla.onboarding

import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent

/**
 * Events of the refactored onboarding.
 */
object OnboardingRefactorEventLogging {

    /**
     * The onboarding refactor A/B test value the user was given, logged once when it is first
     * stored.
     */
    @JvmStatic
    fun logABTestResult(testValue: String?) {
        EventLogger.log(
            AppEvent.Builder("SWKAppEventNameOnboardingRefactorABTest")
                .addField("SWKAppEventParameterABTestValue", testValue)
                .build()
        )
    }
}
