/*
 * Lazily builds a feature-flag test with a control arm and one test arm. Until the API assigns a
 * value, it reads as control. The JvmName annotation makes Java callers reach it through
 * ActivityBasedTrialTest.getActivityBasedTrial().
 */
@file:JvmName("ActivityBasedTrialTest")

package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition

/**
 * The code name under which the assignment is fetched and stored.
 */
private const val AB_TEST_ACTIVITY_BASED_TRIAL = "android_activity_based_trial"
/**
 * Also the fallback value while nothing is assigned, so an unassigned user reads as control.
 */
private const val AB_TEST_ACTIVITY_BASED_TRIAL_CONTROL = "control"
private const val AB_TEST_ACTIVITY_BASED_TRIAL_CONTROL_OVERRIDE = "control_override"
private const val AB_TEST_ACTIVITY_BASED_TRIAL_TEST = "test"
private const val AB_TEST_ACTIVITY_BASED_TRIAL_TEST_OVERRIDE = "test_override"

/**
 * Activity-based trial: new members get a number of free workouts instead of a timed trial.
 */
val activityBasedTrial: ABFeatureFlagTestDefinition by lazy {
    // Created on first read and reused afterwards, so its started-fetch state lasts for the
    // process.
    object : ABFeatureFlagTestDefinition() {
        override val testCodeName: String = AB_TEST_ACTIVITY_BASED_TRIAL
        override val controlValuePair: ABTestValuePair =
            ABTestValuePair(AB_TEST_ACTIVITY_BASED_TRIAL_CONTROL, AB_TEST_ACTIVITY_BASED_TRIAL_CONTROL_OVERRIDE)
        override val testValuePairs: List<ABTestValuePair> =
            listOf(ABTestValuePair(AB_TEST_ACTIVITY_BASED_TRIAL_TEST, AB_TEST_ACTIVITY_BASED_TRIAL_TEST_OVERRIDE))
        /**
         * Because eligibility is always true, an assigned "test" counts the same as
         * "test_override".
         */
        override val eligibilityCriteria: Boolean
            get() = true
    }
}
