/*
 * Pairs a delay with a URL and makes the pair Parcelable; writeToParcel and CREATOR must use the
 * same field order.
 */
package com.evvenix.sweatwithkayla.workout.running.models

import android.os.Parcel
import android.os.Parcelable

data class DelayedAudioCue(
    val delay: Long,
    val url: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(delay)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelayedAudioCue> = object : Parcelable.Creator<DelayedAudioCue> {
            override fun createFromParcel(`in`: Parcel): DelayedAudioCue {
                // Reads delay, then url, in the order writeToParcel wrote them; a null string in
                // the parcel throws here.
                return DelayedAudioCue(`in`.readLong(), `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<DelayedAudioCue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
