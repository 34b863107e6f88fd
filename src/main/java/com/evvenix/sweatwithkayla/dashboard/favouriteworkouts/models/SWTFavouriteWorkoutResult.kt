/*
 * Holds the favourite workouts of one response, typed as a Paging subclass.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models

import com.evvenix.sweatwithkayla.network.pagination.Paging

data class SWTFavouriteWorkoutResult(val favourites: List<SWTFavouriteWorkout>) : Paging()
