package com.evvenix.sweatwithkayla.entities.activeworkout;

import java.util.HashMap;

/**
 * Holds a named event with its parameters and the time it was created.
 */
public class AppEvent {

    String name;
    HashMap<String, Object> parameters;
    /**
     * Milliseconds since the epoch, taken when the event is constructed.
     */
    long logged;

    public AppEvent(String name, HashMap<String, Object> parameters) {
        this.name = name;
        this.parameters = parameters;
        this.logged = System.currentTimeMillis();
    }
}
