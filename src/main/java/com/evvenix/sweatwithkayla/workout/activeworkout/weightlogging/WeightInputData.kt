/*
 * Holds one reps-and-weight entry together with its session, timing and position fields, and
 * carries it between Android components as a Parcelable. The constructor copies the initial reps
 * and weight into previousReps and previousWeight, so hasChanged reports edits made later through
 * the mutable fields. writeToParcel and createFromParcel must keep the same field order, with
 * booleans stored as 1 or 0 ints.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging

import android.os.Parcel
import android.os.Parcelable

data class WeightInputData(
    val activitySessionId: Long,
    val count: Int,
    val time: Int,
    var reps: Int,
    var weight: Float,
    var isWeightLogged: Boolean,
    var weightLogStartTime: Long = 0,
    var weightLogEndTime:Long = 0,

    // Used for checking if data has changed --//
    private val previousReps: Int = reps,
    private val previousWeight: Float = weight,
    val lapPosition: Int = 0,
    val phaseBehaviourType: Int = 0,
    val timeBased: Boolean,
) : Parcelable {

    /**
     * Exposed to Java as hasChanged() instead of getHasChanged(). Floats are compared exactly, so
     * a weight that differs in any bit counts as changed.
     */
    @get:JvmName("hasChanged")
    val hasChanged: Boolean
        get() = reps != previousReps || weight != previousWeight

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(activitySessionId)
            writeInt(count)
            writeInt(time)
            writeInt(reps)
            writeFloat(weight)
            writeInt(if (isWeightLogged) 1 else 0)
            writeLong(weightLogStartTime)
            writeLong(weightLogEndTime)
            // The baseline is written out so the rebuilt object keeps it; without it the default
            // parameters would reset the baseline to the current values and hasChanged would read
            // false.
            writeInt(previousReps)
            writeFloat(previousWeight)
            writeInt(lapPosition)
            writeInt(phaseBehaviourType)
            writeInt(if(timeBased)  1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WeightInputData> {
        override fun createFromParcel(parcel: Parcel): WeightInputData =
            parcel.run {
                // Arguments are positional and must follow the write order above exactly, or
                // fields of the same type would silently swap.
                WeightInputData(
                    readLong(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readFloat(),
                    readInt() != 0,
                    readLong(),
                    readLong(),
                    readInt(),
                    readFloat(),
                    readInt(),
                    readInt(),
                    readInt() != 0,
                )
            }

        override fun newArray(size: Int): Array<WeightInputData?> = arrayOfNulls(size)
    }
}
