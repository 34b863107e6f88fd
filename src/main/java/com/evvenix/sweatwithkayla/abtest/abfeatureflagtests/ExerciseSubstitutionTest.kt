/*
 * Defines an A/B feature-flag test with one control and one test variant, each holding a normal
 * and an override value, and a check for whether a workout session gets the test behaviour. The
 * definition is built lazily and logs an analytics event when an assignment is first stored. The
 * check first asks the definition whether the test pair is active, then judges the session's
 * program, assessment flag and category.
 */
package com.evvenix.sweatwithkayla.abtest.abfeatureflagtests

import com.evvenix.sweatwithkayla.abtest.ABTestValuePair
import com.evvenix.sweatwithkayla.abtest.definitions.ABFeatureFlagTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.entities.ABTest
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession

private const val AB_TEST_EXERCISE_SUBSTITUTION = "android_exercise_sub_test"

private const val AB_TEST_ES_CONTROL = "EXERCISE_SUB_CONTROL"
private const val AB_TEST_ES_CONTROL_OVERRIDE = "EXERCISE_SUB_CONTROL_OVERRIDE"

private const val AB_TEST_ES_TEST = "EXERCISE_SUB_TEST"
private const val AB_TEST_ES_TEST_CONTROL = "EXERCISE_SUB_TEST_OVERRIDE"

internal val exerciseSubstitutionControl = ABTestValuePair(

 value = AB_TEST_ES_CONTROL,
 overrideValue = AB_TEST_ES_CONTROL_OVERRIDE
)

internal val exerciseSubstitutionTest = ABTestValuePair(
 value = AB_TEST_ES_TEST,
 overrideValue = AB_TEST_ES_TEST_CONTROL
)

val exerciseSubstitution by lazy {
 object : ABFeatureFlagTestDefinition() {

  /**
   * The getter always returns true, so eligibility never depends on user state.
   */
  override val eligibilityCriteria: Boolean
   get() = true
  override val controlValuePair: ABTestValuePair = exerciseSubstitutionControl
  override val testValuePairs = listOf(exerciseSubstitutionTest)
  override val testCodeName = AB_TEST_EXERCISE_SUBSTITUTION

  override fun onStoreValue(abTest: ABTest, firstSave: Boolean) {
   // Logging only on the first save keeps later stores from emitting duplicate events.
   if (firstSave) {
    EventLogger.log(AppEvent.Builder("SWKAppEventNameExerciseSubABTest")
            .requireLogin()
            .addField("SWKAppEventParameterABTestValue", abTest.value)
            .build(), true)
   }
  }
 }
}

fun isExerciseSubstitutionActive(workoutSession: WorkoutSession): Boolean {

 if (exerciseSubstitution.isTestActive(exerciseSubstitutionTest)) {
  // A missing workout or program falls back to false, so it counts as ineligible.
  val isElegiblePromT18 = workoutSession.workout?.program?.let {
   !it.isYoga && !it.isPostPregnancy
  } ?: false
  // Example: a resistance workout in a non-yoga, non-post-pregnancy program that is not an
  // assessment returns true, while a null category returns false.
  return isElegiblePromT18 && !workoutSession.isAssessmentWorkout &&
          (workoutSession.workout?.category?.isResistance ?: false)
 }
 return false
}
