package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the event complete, reset and quit requests: where the member's program continues.
 */
public class EventCompleteBody {

    @SerializedName("phase_id")
    private long phaseId;
    @SerializedName("start_week")
    private int startWeek;

    public EventCompleteBody(long phaseId, int startWeek) {
        this.phaseId = phaseId;
        this.startWeek = startWeek;
    }
}
