/*
 * Models one favourite workout that Gson builds from JSON. It presents the favourite to the app as
 * a WorkoutInformation and can be passed between Android components as a Parcelable. The interface
 * getters map onto the fields: the id is the workout id, the name is the title, and the program id
 * is the private backing field. writeToParcel and Creator.createFromParcel must handle the seven
 * fields in the same order.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models

import android.os.Parcel
import android.os.Parcelable

import com.evvenix.sweatwithkayla.entities.WorkoutInformation
import com.evvenix.sweatwithkayla.globals.GlobalUser

import com.google.gson.annotations.SerializedName

data class SWTFavouriteWorkout(
    @SerializedName("favourite_id") val favouriteId: Long,
    @SerializedName("workout_id") val workoutId: Long,
    @SerializedName("program_id") private val programIdBackingField: Long,
    val image: String? = "",
    @SerializedName("eyebrow_text") val eyebrowText: String? = "",
    val title: String,
    val subtitle: String? = ""
    ) : WorkoutInformation, Parcelable {

    /**
     * Reports workoutId, not favouriteId, as the id.
     */
    override fun getId(): Long {
        return workoutId
    }

    override fun getName(): String {
        return title
    }

    override fun getSubCategoryType(): String {
        return ""
    }

    override fun getProgramId(): Long {
        return programIdBackingField
    }

    /**
     * Favourites carry no optional flag; a favourite is opened as a regular workout.
     */
    override fun isOptional(): Boolean {
        return false
    }

    // True when the workout belongs to the current user's active program.
    override fun isOtherWorkout(): Boolean {
        // A missing user or program makes the left side null, which never equals a Long, so the
        // result is false.
        return GlobalUser.getUser()?.program?.programId == programIdBackingField
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(favouriteId)
        parcel.writeLong(workoutId)
        parcel.writeLong(programIdBackingField)
        parcel.writeString(image)
        parcel.writeString(eyebrowText)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SWTFavouriteWorkout> {
        override fun createFromParcel(parcel: Parcel): SWTFavouriteWorkout {
            return SWTFavouriteWorkout(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
                )
        }

        override fun newArray(size: Int): Array<SWTFavouriteWorkout?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SWTFavouriteWorkout> = Creator()
    }
}
