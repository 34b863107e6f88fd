/*
 * Defines the getting-started checklist experiment as a feature-flag test definition, built lazily
 * on first access and shared afterwards. Its control arm and its single test arm each pair a plain
 * value with an override value. Every user is eligible, and the first stored assignment is logged
 * as an analytics event.
 */
package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

object GettingStartedChecklistTest {
    private const val AB_TEST_GETTING_STARTED_CHECKLIST = "android_getting_started"
    private const val AB_TEST_GETTING_STARTED_CHECKLIST_TEST = "test"
    private const val AB_TEST_GETTING_STARTED_CHECKLIST_CONTROL = "control"
    private const val AB_TEST_GETTING_STARTED_CHECKLIST_CONTROL_OVERRIDE = "control_override"
    private const val AB_TEST_GETTING_STARTED_CHECKLIST_TEST_OVERRIDE = "test_override"

    private val gettingStartedChecklistControl =
        ABTestValuePair(
            AB_TEST_GETTING_STARTED_CHECKLIST_CONTROL,
            AB_TEST_GETTING_STARTED_CHECKLIST_CONTROL_OVERRIDE
        )
    private val gettingStartedChecklistTest =
        ABTestValuePair(
            AB_TEST_GETTING_STARTED_CHECKLIST_TEST,
            AB_TEST_GETTING_STARTED_CHECKLIST_TEST_OVERRIDE
        )

    /**
     * Built once on first read through lazy, so every caller gets the same anonymous definition
     * instance.
     */
    val gettingStartedChecklist: ABFeatureFlagTestDefinition by lazy {
        object : ABFeatureFlagTestDefinition() {
            override val testCodeName: String
                get() = AB_TEST_GETTING_STARTED_CHECKLIST

            override val controlValuePair: ABTestValuePair
                get() = gettingStartedChecklistControl

            override val testValuePairs: List<ABTestValuePair> = listOf(gettingStartedChecklistTest)

            /**
             * Always true, so no user is excluded from this test.
             */
            override val eligibilityCriteria: Boolean
                get() = true

            override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
                // Only the first save logs, so later re-saves of the same assignment send no
                // duplicate events; the event carries the stored test value.
                if (firstSave) {
                    EventLogger.log(
                        AppEvent.Builder("SWKAppEventNameGettingStartedABTest")
                            .addField("SWKAppEventParameterABTestValue", abTest.value)
                            .build()
                    )
                }
            }
        }
    }
}
