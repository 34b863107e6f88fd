/*
 * Creates WorkoutSearchViewModel for ViewModelProvider and refuses any other class.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Builds the search's view model for the screen it belongs to.
 */
class WorkoutSearchViewModelFactory(private val context: Context, private val owner: SavedStateRegistryOwner) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WorkoutSearchViewModel::class.java)) {
            // The application context is used because the view model can outlive the screen. owner
            // appears only in the error message.
            return WorkoutSearchViewModel(context.applicationContext) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name} for $owner")
    }
}
