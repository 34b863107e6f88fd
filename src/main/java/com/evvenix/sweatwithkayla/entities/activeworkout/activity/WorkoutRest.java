package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

/**
 * A rest between activities, for a time in seconds. The elapsed time is how much of it has run,
 * kept while the rest is on screen.
 */
public class WorkoutRest extends WorkoutActivity {

    private int time;
    private transient int elapsedTime;

    @Override
    public Type getType() {
        return Type.WORKOUT_REST;
    }

    public int getTime() {
        return time;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
