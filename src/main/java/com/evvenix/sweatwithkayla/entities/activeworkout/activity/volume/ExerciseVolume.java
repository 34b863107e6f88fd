package com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * How much of an exercise to do: a time ("time", seconds), a number of reps ("reps") or a range
 * of reps ("rep_range"). A unilateral exercise is done per side; when both_sides is set, one
 * activity covers both sides and the screen splits it into a left and a right half.
 */
public abstract class ExerciseVolume {

    public enum Type {
        TIME, REPS, REP_RANGE
    }

    protected String type;
    protected boolean unilateral;
    @SerializedName("both_sides")
    protected boolean bothSides;

    public abstract Type getType();

    /**
     * The type as the API names it: "time", "reps" or "rep_range".
     */
    public String getVolumeType() {
        return type;
    }

    public boolean isUnilateral() {
        return unilateral;
    }

    /**
     * A unilateral volume that one activity does on both sides.
     */
    public boolean needLeftAndRight() {
        return unilateral && bothSides;
    }

    /**
     * Reads the volume as the class its type names; "reps" for a missing or unknown type.
     */
    public static class ExerciseVolumeDeserializer implements JsonDeserializer<ExerciseVolume> {

        @Override
        public ExerciseVolume deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : "";
            if ("time".equalsIgnoreCase(type)) {
                return context.deserialize(json, ExerciseVolumeTime.class);
            }
            if ("rep_range".equalsIgnoreCase(type)) {
                return context.deserialize(json, ExerciseVolumeRepRange.class);
            }
            return context.deserialize(json, ExerciseVolumeReps.class);
        }
    }
}
