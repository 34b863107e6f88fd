/*
 * Returns a RunningWorkoutViewModel with a new RunningWorkoutRepository for any requested class.
 * The cast is unchecked, so asking for another type fails only where the result is used.
 */
package com.evvenix.sweatwithkayla.workout.running

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RunningWorkoutViewModelFactory(
    private val applicationContext: Context
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RunningWorkoutViewModel(
            RunningWorkoutRepository(applicationContext)
        ) as T
    }
}
