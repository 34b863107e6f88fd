package com.evvenix.sweatwithkayla.entities;

import java.util.ArrayList;

/**
 * A validation error (HTTP 422) in its structured form: {"type": "...", "messages": ["...",
 * ...]}. A body that is a bare array of strings does not parse into this class; callers fall back
 * to reading the array themselves.
 */
public class ApiErrorArrayMessage {

    private String type;
    private ArrayList<String> messages;

    public String getType() {
        return type;
    }

    /**
     * Every message on its own line, each line ending in a newline, the same shape as the
     * callers' fallback for a bare array: ["a", "b"] gives "a\nb\n". No messages give "".
     */
    public String getCompiledMessage() {
        StringBuilder builder = new StringBuilder();
        if (messages != null) {
            for (String message : messages) {
                builder.append(message).append("\n");
            }
        }
        return builder.toString();
    }
}
