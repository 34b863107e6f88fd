/*
 * Builds one ABFeatureFlagTestDefinition on first access and reuses it afterwards. Its control and
 * test groups are each a pair of a plain value and an override value, all held in file-private
 * constants.
 */
@file:JvmName("WorkoutFiltersTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

/**
 * Feature flag test definition for workout filters, with a control and a test group.
 * The assigned value is logged as an app event the first time it is stored.
 */

private const val AB_TEST_WORKOUT_FILTERS = "android_workout_filter"

private const val AB_TEST_WORKOUT_FILTERS_CONTROL = "control"
/**
 * The second element of each pair is an override value: control is paired with control_override,
 * and test is paired with test_override.
 */
private const val AB_TEST_WORKOUT_FILTERS_CONTROL_OVERRIDE = "control_override"

private const val AB_TEST_WORKOUT_FILTERS_TEST = "test"
private const val AB_TEST_WORKOUT_FILTERS_TEST_OVERRIDE = "test_override"

private val workoutFiltersControl = ABTestValuePair(
    AB_TEST_WORKOUT_FILTERS_CONTROL,
    AB_TEST_WORKOUT_FILTERS_CONTROL_OVERRIDE,
)

private val workoutFiltersTest = ABTestValuePair(
    AB_TEST_WORKOUT_FILTERS_TEST,
    AB_TEST_WORKOUT_FILTERS_TEST_OVERRIDE,
)

/**
 * By default, by lazy initializes under synchronization, so threads reading workoutFilters
 * concurrently share one instance.
 */
val workoutFilters by lazy {
    object : ABFeatureFlagTestDefinition() {
        /**
         * This getter always returns true, so every user is eligible.
         */
        override val eligibilityCriteria: Boolean
            get() = true

        override val testCodeName: String = AB_TEST_WORKOUT_FILTERS
        override val controlValuePair: ABTestValuePair = workoutFiltersControl
        override val testValuePairs: List<ABTestValuePair> = listOf(workoutFiltersTest)

        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            // Because the event is logged only when firstSave is true, later stores of an
            // assignment emit no duplicate event.
            if (firstSave) {
                // The event is built with requireLogin and carries abTest.value as its single
                // field.
                EventLogger.log(
                    AppEvent.Builder("SWKAppEventNameWorkoutFilterABTest")
                        .requireLogin()
                        .addField("SWKAppEventParameterABTestValue", abTest.value)
                        .build(),
                )
            }
        }
    }
}
