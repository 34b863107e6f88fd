package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models

import jn.c_2

/**
 * Holds only the favourite id; this response carries no workout fields.
 */
data class AddFavouriteWorkoutResponse(@c_2("favourite_id") val favouriteId: Long)
