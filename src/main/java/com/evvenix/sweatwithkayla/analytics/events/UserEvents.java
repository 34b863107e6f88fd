package com.evvenix.sweatwithkayla.analytics.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of POST user-events: the queued events under "user_events".
 */
public class UserEvents {

    @SerializedName("user_events")
    @Expose
    private List<Event> userEvents;

    public UserEvents(List<Event> userEvents) {
        this.userEvents = userEvents;
    }

    /**
     * The events still waiting to be sent.
     */
    public static UserEvents getUserEvents() {
        return new UserEvents(EventLogger.getUnsentEvents());
    }
}
