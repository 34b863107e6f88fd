package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * A reward shown between activities, such as the end of a lap.
 */
public abstract class WorkoutReward extends WorkoutActivity {

    @SerializedName("reward_type")
    protected String rewardType;

    public String getRewardType() {
        return rewardType;
    }

    /**
     * Reads the reward and result activities: a "result" activity as a result exercise, every
     * reward as a lap reward.
     */
    public static class WorkoutRewardDeserializer implements JsonDeserializer<WorkoutActivity> {

        @Override
        public WorkoutActivity deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            String type = object.has("activity_type") && !object.get("activity_type").isJsonNull()
                    ? object.get("activity_type").getAsString() : "";
            if (ACTIVITY_TYPE_RESULT.equalsIgnoreCase(type)) {
                return context.deserialize(json, WorkoutResultExercise.class);
            }
            return context.deserialize(json, WorkoutRewardLap.class);
        }
    }
}
