package com.evvenix.sweatwithkayla.entities.activeworkout.phase;

import com.google.gson.annotations.SerializedName;

/**
 * A circuit done for a number of laps. The lap limit caps laps the user may add; -1 means none.
 */
public class PhaseCompletionLapBased extends PhaseCompletion {

    private int laps;
    @SerializedName("lap_limit")
    private int lapLimit = -1;

    @Override
    public Type getType() {
        return Type.LAP_BASED;
    }

    public int getLaps() {
        return laps;
    }

    public int getLapCount() {
        return laps;
    }

    public int getLapLimit() {
        return lapLimit;
    }

    @Override
    public String toString() {
        return "PhaseCompletionLapBased{laps=" + laps + ", lapLimit=" + lapLimit + "}";
    }
}
