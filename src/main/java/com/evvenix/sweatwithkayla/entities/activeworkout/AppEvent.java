/*
 * Describes one analytics event: a name, a map of typed values and the wall-clock time in
 * milliseconds when the object was made. Callers fill a Builder with fields and call build(),
 * which copies the builder's map into a new event and carries over the login flag. The event
 * itself only exposes read access: getParameters hands out a fresh copy and getLogTimeSeconds
 * converts the stored milliseconds.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout;

import java.util.HashMap;

public class AppEvent {

    String name;
    HashMap<String, Object> parameters;
    /**
     * Milliseconds since the epoch, taken in the constructor; getLogTimeSeconds truncates it, so
     * 1_700_000_001_999 ms reads as 1_700_000_001 s.
     */
    long logged;

    /**
     * True when the event only makes sense for a signed-in user; EventLogger drops it otherwise.
     */
    boolean requiresLogin;

    /**
     * Keeps the given map reference as is, so a caller that later changes its own map also changes
     * this event; build() avoids that by passing a fresh copy.
     */
    public AppEvent(String name, HashMap<String, Object> parameters) {
        this.name = name;
        this.parameters = parameters;
        this.logged = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    /**
     * A copy, so changes to the returned map do not reach the event.
     */
    public HashMap<String, Object> getParameters() {
        // A null map gives an empty map rather than null. The copy is shallow: keys and values are
        // the same objects as in the event.
        return parameters == null ? new HashMap<String, Object>() : new HashMap<>(parameters);
    }

    public long getLogTimeSeconds() {
        // Integer division drops the remainder, so 1999 ms and 1000 ms both give 1.
        return logged / 1000L;
    }

    public boolean requiresLogin() {
        return requiresLogin;
    }

    @Override
    public String toString() {
        // Prints the raw millisecond value, not the seconds returned by getLogTimeSeconds.
        return "AppEvent{name='" + name + "', parameters=" + parameters + ", logged=" + logged + '}';
    }

    /**
     * Builds an event field by field for EventLogger.
     */
    public static class Builder {

        private final String name;
        /**
         * Keys are unique; the overload chosen by the compiler decides the boxed type stored, so
         * addField("k", 5) stores an Integer while addField("k", 5L) stores a Long.
         */
        private final HashMap<String, Object> parameters = new HashMap<>();
        private boolean requiresLogin = false;

        public Builder(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Adding an existing key replaces its earlier value.
         */
        public Builder addField(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public Builder addField(String key, int value) {
            parameters.put(key, value);
            return this;
        }

        public Builder addField(String key, long value) {
            parameters.put(key, value);
            return this;
        }

        public Builder addField(String key, float value) {
            parameters.put(key, value);
            return this;
        }

        public Builder addField(String key, double value) {
            parameters.put(key, value);
            return this;
        }

        public Builder addField(String key, boolean value) {
            parameters.put(key, value);
            return this;
        }

        /**
         * This method and the next three are String aliases that all end in addField, so they
         * share its replace-on-duplicate rule.
         */
        public Builder addParameter(String key, String value) {
            return addField(key, value);
        }

        public Builder addParam(String key, String value) {
            return addField(key, value);
        }

        public Builder addStringParam(String key, String value) {
            return addField(key, value);
        }

        public Builder param(String key, String value) {
            return addField(key, value);
        }

        /**
         * Value first, then key.
         */
        public Builder addIntParam(int value, String key) {
            // For example addIntParam(3, "reps") stores "reps" mapped to the Integer 3.
            return addField(key, value);
        }

        public Builder addBooleanParam(String key, boolean value) {
            return addField(key, value);
        }

        /**
         * Value first, then key.
         */
        public Builder addLong(long value, String key) {
            // Stores a Long; addValue and putLong below do exactly the same.
            return addField(key, value);
        }

        /**
         * Value first, then key.
         */
        public Builder addValue(long value, String key) {
            return addField(key, value);
        }

        public Builder putString(String key, String value) {
            return addField(key, value);
        }

        /**
         * Value first, then key.
         */
        public Builder putLong(long value, String key) {
            return addField(key, value);
        }

        /**
         * One-way: no builder method sets the flag back to false.
         */
        public Builder requireLogin() {
            this.requiresLogin = true;
            return this;
        }

        /**
         * The event is stamped with the time of this call.
         */
        public AppEvent build() {
            // Copying the map means fields added after build() do not reach events already built,
            // and calling build() twice gives two independent events.
            AppEvent event = new AppEvent(name, new HashMap<>(parameters));
            event.requiresLogin = requiresLogin;
            return event;
        }
    }
}
