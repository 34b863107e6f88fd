/*
 * Builds LogPastWorkoutViewModel with a SavedStateHandle taken from the owner's saved-state
 * registry, seeded from defaultArgs. A new PlannerEventRepository is made for each create call.
 */
package com.evvenix.sweatwithkayla.planner

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository

class LogPastWorkoutViewModelFactory(private val application: Application,
                                     owner: SavedStateRegistryOwner,
                                     defaultArgs: Bundle? = null)
    : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val plannerEventRepository = PlannerEventRepository(application)
        // modelClass is ignored, so this factory only suits LogPastWorkoutViewModel.
        @Suppress("UNCHECKED_CAST")
        return LogPastWorkoutViewModel(plannerEventRepository, handle) as T
    }
}
