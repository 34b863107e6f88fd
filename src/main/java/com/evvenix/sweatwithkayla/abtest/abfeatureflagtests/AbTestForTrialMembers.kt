package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.entities.subscription.Subscription

private const val AB_TEST_FOR_TRIAL_MEMBERS = "android_ab_test_for_trial_members"
private const val AB_TEST_FOR_TRIAL_MEMBERS_CONTROL = "control"
private const val AB_TEST_FOR_TRIAL_MEMBERS_CONTROL_OVERRIDE = "control_override"
private const val AB_TEST_FOR_TRIAL_MEMBERS_TEST = "test"
private const val AB_TEST_FOR_TRIAL_MEMBERS_TEST_OVERRIDE = "test_override"

/**
 * A test only members on a trial take part in. Onboarding asks for the assignment before it
 * starts, so the value is stored by the time the screens after onboarding read it.
 */
object AbTestForTrialMembers : ABFeatureFlagTestDefinition() {

    override val testCodeName: String = AB_TEST_FOR_TRIAL_MEMBERS

    override val controlValuePair: ABTestValuePair =
        ABTestValuePair(AB_TEST_FOR_TRIAL_MEMBERS_CONTROL, AB_TEST_FOR_TRIAL_MEMBERS_CONTROL_OVERRIDE)

    override val testValuePairs: List<ABTestValuePair> =
        listOf(ABTestValuePair(AB_TEST_FOR_TRIAL_MEMBERS_TEST, AB_TEST_FOR_TRIAL_MEMBERS_TEST_OVERRIDE))

    /**
     * Read again on every check: only a member whose subscription is a trial is eligible.
     */
    override val eligibilityCriteria: Boolean
        get() = Subscription.get()?.isTrial == true

    override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
        // Only the first assignment is logged.
        if (firstSave) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameTrialMembersABTest")
                    .addField("SWKAppEventParameterABTestValue", abTest.value)
                    .build()
            )
        }
    }

    /**
     * Fetches the assignment from the API and stores it; a member who is not on a trial is not
     * assigned and stays in the control arm.
     */
    @JvmStatic
    fun queryAbTestBeforeOnboarding() {
        refresh(null) {}
    }
}
