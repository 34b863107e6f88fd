/*
 * Defines a two-way feature-flag A/B test, control versus one test variant. Its definition is
 * created lazily on first access to onDemandWorkouts and logs its stored value as an analytics
 * event only on the first save. The file also maps a screen source string to the event-source name
 * used in app events.
 */
@file:JvmName("OnDemandWorkoutsTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.analytics.events.EventNames
import com.evvenix.sweatwithkayla.entities.ABTest

private const val AB_TEST_ON_DEMAND_WORKOUTS = "android_on_demand_workouts"
/**
 * The same control, test and override strings appear in PlannerDefaultViewTest. Only the test code
 * name differs between the two definitions.
 */
private const val AB_TEST_ON_DEMAND_WORKOUTS_CONTROL = "control"
private const val AB_TEST_ON_DEMAND_WORKOUTS_TEST = "test"
private const val AB_TEST_ON_DEMAND_WORKOUTS_CONTROL_OVERRIDE = "control_override"
private const val AB_TEST_ON_DEMAND_WORKOUTS_TEST_OVERRIDE = "test_override"

internal val onDemandWorkoutsControl = ABTestValuePair(
    AB_TEST_ON_DEMAND_WORKOUTS_CONTROL,
    AB_TEST_ON_DEMAND_WORKOUTS_CONTROL_OVERRIDE
)

internal val onDemandWorkoutsTest = ABTestValuePair(
    AB_TEST_ON_DEMAND_WORKOUTS_TEST,
    AB_TEST_ON_DEMAND_WORKOUTS_TEST_OVERRIDE
)

val onDemandWorkouts by lazy {
    object : ABFeatureFlagTestDefinition() {
        override val eligibilityCriteria: Boolean
            get() = true

        override val controlValuePair: ABTestValuePair = onDemandWorkoutsControl

        /**
         * A single-element list, so this test has exactly one non-control variant.
         */
        override val testValuePairs: List<ABTestValuePair> = listOf(onDemandWorkoutsTest)

        override val testCodeName: String = AB_TEST_ON_DEMAND_WORKOUTS

        /**
         * Unlike FavouriteWorkoutsTest, this calls EventLogger.log with the event alone, and only
         * when firstSave is true.
         */
        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            if (firstSave) {
                EventLogger.log(
                    AppEvent.Builder("SWKAppEventNameOndemandABTest")
                        .addField("SWKAppEventParameterABTestValue", abTest.value)
                        .build()
                )
            }
        }
    }
}

/**
 * The lower-case source value an app event carries for the screen a list was opened from: the
 * dashboard is the workout dashboard, manage my program and onboarding keep their names, and any
 * other source, or none, is "other".
 */
fun eventSourceOf(source: String?): String = when (source) {
    "dashboard" -> EventNames.SWKAppEventSourceWorkoutDashboard
    // These cases return the input unchanged, because it already equals the matched constant:
    // passing SWKAppEventSourceOnboarding yields that same string. By contrast, "dashboard" is
    // matched as a literal, and null or any unknown value falls through to the other source.
    EventNames.SWKAppEventSourceWorkoutManageMyProgram, EventNames.SWKAppEventSourceOnboarding -> source
    else -> EventNames.SWKAppEventSourceOther
}
