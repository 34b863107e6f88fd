/*
 * Plain rep-count volume: getType reports REPS so callers can branch on the enum rather than the
 * API's type string.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume;

/**
 * An exercise done for a number of reps.
 */
public class ExerciseVolumeReps extends ExerciseVolume {

    private int reps;

    @Override
    public Type getType() {
        return Type.REPS;
    }

    public int getReps() {
        return reps;
    }

    @Override
    public String toString() {
        return "ExerciseVolumeReps{reps=" + reps + ", unilateral=" + unilateral + "}";
    }
}
