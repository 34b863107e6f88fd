/*
 * Maps a circuit's completion JSON to a lap-based or time-based subclass, so callers can switch on
 * getType rather than compare the raw type string.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.phase;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * When a circuit ends: after a number of laps ("lap_based") or after a time ("time_based").
 */
public abstract class PhaseCompletion {

    public enum Type {
        LAP_BASED, TIME_BASED
    }

    protected String type;

    public abstract Type getType();

    /**
     * "time_based" reads as a time-based completion; everything else as lap-based.
     */
    public static class PhaseCompletionDeserializer implements JsonDeserializer<PhaseCompletion> {

        @Override
        public PhaseCompletion deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Non-object input, such as a number or an array, yields null instead of an exception.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            // A missing or JSON null type becomes an empty string, so the comparisons below never
            // see null.
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : "";
            if ("time_based".equalsIgnoreCase(type)) {
                return context.deserialize(json, PhaseCompletionTimeBased.class);
            }
            // Every other value, including an empty or unknown type, reads as lap-based.
            // "TIME_BASED" still matches above because the check ignores case.
            return context.deserialize(json, PhaseCompletionLapBased.class);
        }
    }
}
