/*
 * Defines a two-way feature-flag A/B test for the planner default view, control versus one test
 * variant. The definition is built lazily on first access to plannerDefaultView. Every user is
 * eligible, and the stored value is sent as an analytics event only the first time it is saved.
 */
@file:JvmName("PlannerDefaultViewTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

private const val AB_TEST_PLANNER_DEFAULT_VIEW = "android_planner_default"
private const val AB_TEST_PLANNER_DEFAULT_VIEW_CONTROL = "control"
private const val AB_TEST_PLANNER_DEFAULT_VIEW_TEST = "test"
private const val AB_TEST_PLANNER_DEFAULT_VIEW_CONTROL_OVERRIDE = "control_override"
private const val AB_TEST_PLANNER_DEFAULT_VIEW_TEST_OVERRIDE = "test_override"

/**
 * The strings in this pair match those in onDemandWorkoutsControl, so the test code name is what
 * tells these two tests apart.
 */
internal val plannerDefaultViewControl = ABTestValuePair(
    AB_TEST_PLANNER_DEFAULT_VIEW_CONTROL,
    AB_TEST_PLANNER_DEFAULT_VIEW_CONTROL_OVERRIDE
)

internal val plannerDefaultViewTest = ABTestValuePair(
    AB_TEST_PLANNER_DEFAULT_VIEW_TEST,
    AB_TEST_PLANNER_DEFAULT_VIEW_TEST_OVERRIDE
)

/**
 * lazy synchronizes by default, so this object is created once, when plannerDefaultView is first
 * read.
 */
val plannerDefaultView by lazy {
    object : ABFeatureFlagTestDefinition() {
        override val eligibilityCriteria: Boolean
            get() = true

        override val controlValuePair: ABTestValuePair = plannerDefaultViewControl

        override val testValuePairs: List<ABTestValuePair> = listOf(plannerDefaultViewTest)

        override val testCodeName: String = AB_TEST_PLANNER_DEFAULT_VIEW

        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            // Later saves skip logging, so the event records only the value from the first save.
            if (firstSave) {
                EventLogger.log(
                    AppEvent.Builder("SWKAppEventNamePlannerDefaultABTest")
                        .addField("SWKAppEventParameterABTestValue", abTest.value)
                        .build()
                )
            }
        }
    }
}
