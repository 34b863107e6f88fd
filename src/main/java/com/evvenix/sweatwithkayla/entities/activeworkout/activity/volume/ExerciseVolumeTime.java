package com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume;

/**
 * An exercise done for a time, in seconds.
 */
public class ExerciseVolumeTime extends ExerciseVolume {

    private int time;

    @Override
    public Type getType() {
        return Type.TIME;
    }

    public int getTime() {
        return time;
    }

    /**
     * Same as getTime: seconds.
     */
    public int getDuration() {
        return time;
    }

    @Override
    public String toString() {
        return "ExerciseVolumeTime{time=" + time + ", unilateral=" + unilateral + "}";
    }
}
