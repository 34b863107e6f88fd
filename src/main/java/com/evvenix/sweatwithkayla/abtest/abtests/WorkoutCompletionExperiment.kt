/*
 * Loads per-workout completion figures from the bundled asset wce.json, and defines the workout
 * completion experiment with a control and three test variants. The asset is parsed once, into a
 * list that the lookup functions search by workout id. If the asset is missing or cannot be
 * parsed, the list is null and every lookup returns null or false. isExperimentAvailableForEvents
 * joins the two parts by requiring both participation in the test and a figure for the workout.
 */
@file:JvmName("WorkoutCompletionExperiment")

package com.evvenix.sweatwithkayla.abtest.abtests

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.evvenix.sweatwithkayla.abtest.definitions.OptimizelyABTestDefinition
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.experiment.workoutcompletion.model.WorkoutCompletionNumber
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.utils.AssetUtils
import java.text.DecimalFormat

const val WCE_CONTROL = "wce_control"
const val WCE_TEST_1 = "wce_test_1"
const val WCE_TEST_2 = "wce_test_2"
const val WCE_TEST_3 = "wce_test_3"

/**
 * This is set when this file's class is initialized, so the application context must already exist
 * before any function here is first called. A null result is never retried.
 */
private val workoutNumbers: List<WorkoutCompletionNumber>? = loadWorkoutNumbers()

private fun loadWorkoutNumbers(): List<WorkoutCompletionNumber>? {
    val context = GlobalApp.getApplicationContext()
    val jsonString = AssetUtils.getJsonFromAssets(context, "wce.json") ?: return null

    // The naming policy maps snake_case JSON keys, such as completion_number, onto camelCase
    // fields such as completionNumber.
    val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    val listType = object : TypeToken<List<WorkoutCompletionNumber>>() {}.type

    // Malformed JSON raises JsonParseException, and this block turns it into a null list instead
    // of a crash.
    return try {
        gson.fromJson<List<WorkoutCompletionNumber>>(jsonString, listType)
    } catch (e: JsonParseException) {
        null
    }
}

private fun findWorkoutNumber(workoutId: Long): WorkoutCompletionNumber? {
    // find returns the first entry whose id matches, so if an id is duplicated, the earlier entry
    // wins.
    return workoutNumbers?.find { it.id == workoutId }
}

fun getWorkoutCompletionNumber(workoutId: Long): String? {
    // The number is formatted for the default locale, so 12345 becomes "12,345" in an English
    // locale.
    return findWorkoutNumber(workoutId)?.let { DecimalFormat.getInstance().format(it.completionNumber) }
}

fun getWorkoutCompletionString(workoutId: Long): String? {
    return findWorkoutNumber(workoutId)?.completionString
}

fun hasCompletionNumber(workoutId: Long): Boolean {
    return workoutNumbers?.any { it.id == workoutId } ?: false
}

val workoutCompletionExperiment: OptimizelyABTestDefinition by lazy {
    object : OptimizelyABTestDefinition() {
        override val testCodeName: String = "workout_completion_experiment"

        override val testVariants: List<String> = listOf(
                WCE_TEST_1,
                WCE_TEST_2,
                WCE_TEST_3,
        )

        override val controlVariant: String = WCE_CONTROL

        override fun onFirstFetch(value: String) {
            EventLogger.log(
                    AppEvent.Builder("SWKAppEventNameWCETest")
                            .addField("SWKAppEventParameterABTestValue", value)
                            .build()
            )
        }
    }
}

/**
 * The participation check runs first, so the asset lookup happens only for participating users.
 */
fun isExperimentAvailableForEvents(workoutId: Long) = workoutCompletionExperiment.isParticipatingInTest && hasCompletionNumber(workoutId)
