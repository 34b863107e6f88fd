package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts

/**
 * The outcome of adding a workout to or removing it from the favourites: whether the backend
 * accepted it, and whether the workout is a favourite now.
 */
data class FavouriteWorkoutUiStateUpdate(val isSuccessful: Boolean, val isFavourite: Boolean)
