/*
 * Creates a new ViewAllProgramsViewModel for a ViewModelProvider. The activity is used only to
 * name it in the error thrown for any other requested class.
 */
package com.evvenix.sweatwithkayla.program

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the program library's view model for the activity.
 */
class ViewAllProgramsViewModelFactory(private val activity: ViewAllProgramsActivity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ViewAllProgramsViewModel::class.java)) {
            return ViewAllProgramsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name} for ${activity.localClassName}")
    }
}
