/*
 * A ViewModel that holds a RunningWorkoutRepository and defines no members.
 */
package com.evvenix.sweatwithkayla.workout.running

import androidx.lifecycle.ViewModel

class RunningWorkoutViewModel(
    private val runningWorkoutRepository: RunningWorkoutRepository
) : ViewModel() {
}
