/*
 * Holds a Context for running-workout data and defines no members.
 */
package com.evvenix.sweatwithkayla.workout.running

import android.content.Context

class RunningWorkoutRepository(private val context: Context)
