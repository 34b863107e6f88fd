package com.evvenix.sweatwithkayla.entities.activeworkout.phase;

import com.google.gson.annotations.SerializedName;

/**
 * A circuit repeated until its time (seconds) is up; the time limit caps how long it may be
 * extended, 0 meaning no cap.
 */
public class PhaseCompletionTimeBased extends PhaseCompletion {

    private int time;
    @SerializedName("time_limit")
    private int timeLimit;

    @Override
    public Type getType() {
        return Type.TIME_BASED;
    }

    public int getTime() {
        return time;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    @Override
    public String toString() {
        return "PhaseCompletionTimeBased{time=" + time + ", timeLimit=" + timeLimit + "}";
    }
}
