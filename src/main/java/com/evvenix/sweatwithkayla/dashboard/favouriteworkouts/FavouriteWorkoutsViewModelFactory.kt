/*
 * Creates FavouriteWorkoutsViewModel when the requested class is that type or a supertype of it,
 * and throws IllegalArgumentException for any other class.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the favourites' view model.
 */
class FavouriteWorkoutsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FavouriteWorkoutsViewModel::class.java)) {
            // The unchecked cast matches the type because isAssignableFrom passed above.
            return FavouriteWorkoutsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
