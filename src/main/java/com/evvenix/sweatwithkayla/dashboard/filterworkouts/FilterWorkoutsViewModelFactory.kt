/*
 * Creates the filter view model with a repository built from the application in the creation
 * extras, and rejects any other view model class.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Builds the filter's view model with the application the filter database is opened with.
 */
class FilterWorkoutsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Throws IllegalStateException when the extras carry no application.
        val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
        if (modelClass.isAssignableFrom(FilterWorkoutsViewModel::class.java)) {
            return FilterWorkoutsViewModel(FilterWorkoutsRepositoryImpl(application)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
