package com.evvenix.sweatwithkayla.entities.activeworkout;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to completing a workout session: the session's id on the server and the planner
 * event the completion was logged as.
 */
public class WorkoutSessionCompleteResult {

    @SerializedName("session_id")
    private long sessionId;
    @SerializedName("event_id")
    private long eventId;

    public long getSessionId() {
        return sessionId;
    }

    public long getEventId() {
        return eventId;
    }
}
