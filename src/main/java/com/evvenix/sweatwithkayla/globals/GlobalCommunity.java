package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;

import java.util.ArrayList;

/**
 * Community events. The list of current events is the one Global keeps (with its listeners); the
 * active event is the event the member takes part in.
 */
public class GlobalCommunity {

    private static CommunityEvent sActiveEvent;

    /**
     * Stores the current events and takes the first one the member participates in as the active
     * event, or none.
     */
    public static void setCommunityEvents(ArrayList<CommunityEvent> communityEvents) {
        CommunityEvent active = null;
        if (communityEvents != null) {
            for (CommunityEvent event : communityEvents) {
                if (event != null && event.isMemberParticipating()) {
                    active = event;
                    break;
                }
            }
        }
        sActiveEvent = active;
        Global.setCommunityEvents(communityEvents);
    }

    /**
     * The first current event, or null when there is none.
     */
    public static CommunityEvent getCommunityEvent() {
        return Global.getCommunityEvent();
    }

    public static CommunityEvent getCurrentEvent() {
        return Global.getCommunityEvent();
    }

    /**
     * The event the member takes part in, or null.
     */
    public static CommunityEvent getActiveEvent() {
        return sActiveEvent;
    }

    /**
     * null ends the participation locally, for example after the event was completed or reset.
     */
    public static void setActiveEvent(CommunityEvent event) {
        sActiveEvent = event;
    }
}
