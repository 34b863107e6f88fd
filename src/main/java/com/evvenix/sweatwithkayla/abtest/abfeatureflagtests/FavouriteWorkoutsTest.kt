/*
 * Defines a four-way feature-flag A/B test with one control and three test variants, each given as
 * a value string paired with an override string. The definition object is built lazily on the
 * first read of favouriteWorkouts. The three isTestVariant functions are the entry points that
 * trigger that build and ask it whether a given variant is active. Every user is eligible, and the
 * definition logs an analytics event carrying the stored value only on the first save.
 */
@file:JvmName("FavouriteWorkoutsTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest

/**
 * Code name of this test, handed to the definition as testCodeName below.
 */
private const val AB_TEST_FAVOURITE_WORKOUTS = "android_fw_test"
private const val AB_TEST_FAVOURITE_WORKOUTS_CONTROL = "FW_CONTROL"
private const val AB_TEST_FAVOURITE_WORKOUTS_TEST_1 = "FW_TEST_1"
private const val AB_TEST_FAVOURITE_WORKOUTS_TEST_2 = "FW_TEST_2"
private const val AB_TEST_FAVOURITE_WORKOUTS_TEST_3 = "FW_TEST_3"
private const val AB_TEST_FAVOURITE_WORKOUTS_CONTROL_OVERRIDE = "FW_CONTROL_OVERRIDE"
private const val AB_TEST_FAVOURITE_WORKOUTS_TEST_1_OVERRIDE = "FW_TEST_1_OVERRIDE"
private const val AB_TEST_FAVOURITE_WORKOUTS_TEST_2_OVERRIDE = "FW_TEST_2_OVERRIDE"
private const val AB_TEST_FAVOURITE_WORKOUTS_TEST_3_OVERRIDE = "FW_TEST_3_OVERRIDE"

/**
 * Control pair. The raw FW_* strings stay private, so other code in the module refers to variants
 * only through these pairs.
 */
internal val favouriteWorkoutsControl = ABTestValuePair(
    AB_TEST_FAVOURITE_WORKOUTS_CONTROL,
    AB_TEST_FAVOURITE_WORKOUTS_CONTROL_OVERRIDE
)
internal val favouriteWorkoutsTest1 = ABTestValuePair(
    AB_TEST_FAVOURITE_WORKOUTS_TEST_1,
    AB_TEST_FAVOURITE_WORKOUTS_TEST_1_OVERRIDE
)
internal val favouriteWorkoutsTest2 = ABTestValuePair(
    AB_TEST_FAVOURITE_WORKOUTS_TEST_2,
    AB_TEST_FAVOURITE_WORKOUTS_TEST_2_OVERRIDE
)
internal val favouriteWorkoutsTest3 = ABTestValuePair(
    AB_TEST_FAVOURITE_WORKOUTS_TEST_3,
    AB_TEST_FAVOURITE_WORKOUTS_TEST_3_OVERRIDE
)

/**
 * Kotlin's lazy is synchronized by default, so the anonymous definition is created once, on first
 * access, even across threads.
 */
val favouriteWorkouts by lazy {
    object : ABFeatureFlagTestDefinition() {
        override val eligibilityCriteria: Boolean
            get() = true

        override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
            // Only the first save is logged. Later saves of this test produce no event.
            if (firstSave) {
                EventLogger.log(
                    AppEvent.Builder("SWTAppEventNameFWABTest")
                        .addField("SWTAppEventParameterABTestValue", abTest.value)
                        .build(),
                    true,
                    false
                )
            }
        }

        override val testCodeName: String = AB_TEST_FAVOURITE_WORKOUTS
        override val controlValuePair: ABTestValuePair = favouriteWorkoutsControl

        /**
         * The control is kept apart in controlValuePair and is not part of this list of three
         * variants.
         */
        override val testValuePairs: List<ABTestValuePair> = listOf(
            favouriteWorkoutsTest1,
            favouriteWorkoutsTest2,
            favouriteWorkoutsTest3
        )
    }
}

/**
 * Each check goes through favouriteWorkouts, so whichever of these runs first also builds the
 * definition.
 */
fun isTestVariant1Active(): Boolean {
    return favouriteWorkouts.isTestActive(favouriteWorkoutsTest1)
}

fun isTestVariant2Active(): Boolean {
    return favouriteWorkouts.isTestActive(favouriteWorkoutsTest2)
}

fun isTestVariant3Active(): Boolean {
    return favouriteWorkouts.isTestActive(favouriteWorkoutsTest3)
}
