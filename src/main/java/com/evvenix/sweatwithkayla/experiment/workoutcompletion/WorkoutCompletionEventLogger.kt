package com.evvenix.sweatwithkayla.experiment.workoutcompletion

import com.evvenix.sweatwithkayla.abtest.optimizely.OptimizelyHelper
import kotlin.jvm.JvmStatic

/**
 * Each event name is fixed here, so editing a string sends counts to a different metric.
 */
object WorkoutCompletionEventLogger {

    /**
     * Tracks a view of the workout overview screen.
     */
    @JvmStatic
    fun logWorkoutOverviewView() {
        OptimizelyHelper.trackMetric("SWTAppEventNameWCETotalWorkoutOverviewScreenViews")
    }

    /**
     * Tracks a tap on a workout tile, as both a total and a unique metric.
     */
    @JvmStatic
    fun logWorkoutTileTap() {
        // Both metrics are sent on every tap; nothing here stops repeats of the unique one.
        OptimizelyHelper.trackMetric("SWTAppEventNameWCETotalWorkoutTileTaps")
        OptimizelyHelper.trackMetric("SWTAppEventNameWCEUniqueWorkoutTileTaps")
    }

    /**
     * Tracks the start of a workout.
     * It is unique.
     */
    @JvmStatic
    fun logStartWorkout() {
        OptimizelyHelper.trackMetric("SWTAppEventNameWCEUniqueStartWorkout")
    }

    /**
     * Tracks the user's first workout.
     */
    @JvmStatic
    fun logFirstWorkout() {
        OptimizelyHelper.trackMetric("SWTAppEventNameWCETotalFirstWorkout")
    }
}
