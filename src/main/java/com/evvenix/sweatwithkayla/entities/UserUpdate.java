package com.evvenix.sweatwithkayla.entities;

import java.util.HashMap;

/**
 * A partial update of the user: only the fields put here are sent, as {"user": {...}}.
 */
public class UserUpdate {

    private final HashMap<String, Object> user = new HashMap<>();

    public UserUpdate put(String field, Object value) {
        user.put(field, value);
        return this;
    }
}
