package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the event participate request: the program phase and week the member starts the event
 * in.
 */
public class EventParticipateBody {

    @SerializedName("program_id")
    private long programId;
    @SerializedName("phase_id")
    private long phaseId;
    @SerializedName("start_week")
    private int startWeek;

    public EventParticipateBody(long programId, long phaseId, int startWeek) {
        this.programId = programId;
        this.phaseId = phaseId;
        this.startWeek = startWeek;
    }
}
