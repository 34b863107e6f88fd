/*
 * Sends the analytics event that marks the start of a workout's cooldown, built through
 * EventLogger from one fixed event name.
 */
package com.evvenix.sweatwithkayla.utils;

import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent;

/**
 * Analytics events of the workout steps.
 */
public class EventUtils {

    private static final String EVENT_START_COOLDOWN = "SWKAppEventNameStartCooldown";

    public static void startCooldown() {
        // The event carries only its name, with no properties.
        EventLogger.log(new AppEvent.Builder(EVENT_START_COOLDOWN).build());
    }
}
