package com.evvenix.sweatwithkayla.planner.entities.backend;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the request that moves a booked workout to another time, in epoch seconds.
 */
public class PlannerChangeEventBundle {
    @SerializedName("scheduled_date")
    private long scheduledDate;

    @SerializedName("event_state")
    private String eventState;

    public PlannerChangeEventBundle(long scheduledDate, String eventState) {
        this.scheduledDate = scheduledDate;
        this.eventState = eventState;
    }

    public long getScheduledDate() {
        return scheduledDate;
    }
}
