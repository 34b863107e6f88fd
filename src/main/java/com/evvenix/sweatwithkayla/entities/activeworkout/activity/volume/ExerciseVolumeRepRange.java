package com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume;

import com.google.gson.annotations.SerializedName;

/**
 * An exercise done for a number of reps within a range.
 */
public class ExerciseVolumeRepRange extends ExerciseVolume {

    @SerializedName("min_reps")
    private int minReps;
    @SerializedName("max_reps")
    private int maxReps;

    @Override
    public Type getType() {
        return Type.REP_RANGE;
    }

    public int getMinReps() {
        return minReps;
    }

    public int getMaxReps() {
        return maxReps;
    }

    /**
     * The reps counted for the range: its upper end.
     */
    public int getReps() {
        return maxReps;
    }

    @Override
    public String toString() {
        return "ExerciseVolumeRepRange{minReps=" + minReps + ", maxReps=" + maxReps + ", unilateral=" + unilateral + "}";
    }
}
