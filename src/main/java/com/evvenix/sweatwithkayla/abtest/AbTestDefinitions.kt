/*
 * Supplies the schedule-my-week A/B test definition, built from constant keys and values, whose
 * eligibility depends on GlobalUser and Subscription state.
 */
package com.evvenix.sweatwithkayla.abtest

import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.globals.GlobalUser
import kotlin.jvm.JvmStatic

object AbTestDefinitions {
    const val AB_TEST_SCHEDULE_MY_WEEK = "android_smw_test"
    const val AB_TEST_SCHEDULE_MY_WEEK_CONTROL = "smw_week_welcome"
    const val AB_TEST_SCHEDULE_MY_WEEK_TEST = "smw_schedule_my_week"
    const val AB_TEST_SCHEDULE_MY_WEEK_CONTROL_OVERRIDE = "smw_week_welcome_override"
    const val AB_TEST_SCHEDULE_MY_WEEK_TEST_OVERRIDE = "smw_schedule_my_week_override"

    @JvmStatic
    fun scheduleMyWeekTestDefinition(): ABTestDefinition {
        // Eligibility is a lambda, so it is evaluated each time isEligible is called, not when the
        // definition is built.
        return ABTestDefinition(AB_TEST_SCHEDULE_MY_WEEK, AB_TEST_SCHEDULE_MY_WEEK_CONTROL,
            AB_TEST_SCHEDULE_MY_WEEK_TEST,
            AB_TEST_SCHEDULE_MY_WEEK_CONTROL_OVERRIDE, AB_TEST_SCHEDULE_MY_WEEK_TEST_OVERRIDE, isEligible = {
            when {

                // Program-agnostic users are excluded before the template flag is read.
                GlobalUser.isProgramAgnostic() -> false
                GlobalUser.getUser().isUseSuggestionTemplate -> {
                    val subscription = Subscription.get()
                    // A null subscription or a trial makes the user ineligible.
                    subscription != null && !subscription.isTrial
                }
                else -> false
            }
        })
    }
}
