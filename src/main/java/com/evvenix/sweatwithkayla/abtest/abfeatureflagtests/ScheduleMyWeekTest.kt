/*
 * Defines the schedule-my-week A/B feature flag test as a lazily built
 * ABFeatureFlagTestDefinition. It has one control value pair and one test value pair, an
 * eligibility check read from the global user and the current subscription, and an analytics event
 * on each stored assignment. Callers query it through isScheduleMyWeekActive, which delegates to
 * the definition's isTestActive.
 */
package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.globals.GlobalUser

object ScheduleMyWeekTest {

    private const val AB_TEST_SCHEDULE_MY_WEEK = "android_smw_test"

    private const val AB_TEST_SCHEDULE_MY_WEEK_CONTROL = "smw_week_welcome"
    private const val AB_TEST_SCHEDULE_MY_WEEK_CONTROL_OVERRIDE = "smw_week_welcome_override"

    private const val AB_TEST_SCHEDULE_MY_WEEK_TEST = "smw_schedule_my_week"
    private const val AB_TEST_SCHEDULE_MY_WEEK_TEST_OVERRIDE = "smw_schedule_my_week_override"

    /**
     * The definition is built on first access, so it exists only once something refers to it;
     * eligibility is still a getter and is re-read on every query.
     */
    val scheduleMyWeek by lazy {
        object : ABFeatureFlagTestDefinition() {
            override val testCodeName: String = AB_TEST_SCHEDULE_MY_WEEK
            override val controlValuePair: ABTestValuePair =
                ABTestValuePair(AB_TEST_SCHEDULE_MY_WEEK_CONTROL, AB_TEST_SCHEDULE_MY_WEEK_CONTROL_OVERRIDE)

            // Only non-trial subscribers in personalised mode who use the suggestion template
            override val eligibilityCriteria: Boolean
                get() = if (!GlobalUser.isProgramAgnostic()) {
                    val user: User = GlobalUser.getUser()
                    if (user.isUseSuggestionTemplate) {
                        // A missing subscription makes the user ineligible, just as a trial
                        // subscription does.
                        val subscription = Subscription.get()
                        subscription != null && !subscription.isTrial
                    } else false
                } else false

            override val testValuePairs: List<ABTestValuePair> = listOf(ABTestValuePair(
                AB_TEST_SCHEDULE_MY_WEEK_TEST, AB_TEST_SCHEDULE_MY_WEEK_TEST_OVERRIDE))

            /**
             * firstSave is not checked, so the event carrying the assigned value is logged on
             * every store call, not only the first.
             */
            override fun onStoreValue(abTest: ABTest,
                                      firstSave: Boolean) {
                EventLogger.log(AppEvent
                        .Builder("SWKAppEventNameSMWABTest")
                        .addField("SWKAppEventParameterABTestValue", abTest.value)
                        .build(), true)
            }
        }
    }

    fun isScheduleMyWeekActive(): Boolean {
        return scheduleMyWeek.isTestActive()
    }
}
