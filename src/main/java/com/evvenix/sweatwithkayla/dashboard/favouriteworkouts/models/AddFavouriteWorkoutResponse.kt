/*
 * Gson reads the server's favourite_id field into favouriteId.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models

import com.google.gson.annotations.SerializedName

data class AddFavouriteWorkoutResponse(@SerializedName("favourite_id") val favouriteId: Long)
