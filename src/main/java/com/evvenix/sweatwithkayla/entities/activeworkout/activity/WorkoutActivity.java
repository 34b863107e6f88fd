package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * One activity of a workout section. The JSON "activity_type" says what it is: "exercise"
 * (further told apart by its exercise_type), "rest", "reward" or "result".
 */
public abstract class WorkoutActivity {

    public static final String ACTIVITY_TYPE_EXERCISE = "exercise";
    public static final String ACTIVITY_TYPE_REST = "rest";
    public static final String ACTIVITY_TYPE_REWARD = "reward";
    public static final String ACTIVITY_TYPE_RESULT = "result";

    public enum Type {
        EXERCISE, EXERCISE_WITH_LOAD, CARDIO, POSE, WORKOUT_REST, WORKOUT_REWARD_LAP, WORKOUT_RESULT_EXERCISE
    }

    /**
     * Told when the screen may show the activity that follows a side or cell transition.
     */
    public interface ActivityTransitionCallback {
        void onNextActivityReadyToDisplay();

        /**
         * The transition is over, after onNextActivityReadyToDisplay.
         */
        void onTransitionFinished();
    }

    /**
     * Told when an activity's start was put off and is now due.
     */
    public interface OnCompletionListener {
        void onStartDelayed();
    }

    protected long id;
    @SerializedName("activity_type")
    protected String activityType;

    public long getId() {
        return id;
    }

    public String getActivityType() {
        return activityType;
    }

    public abstract Type getType();

    /**
     * null for activities without a name of their own.
     */
    public String getName() {
        return null;
    }

    /**
     * null for activities without a picture.
     */
    public String getImageUrl() {
        return null;
    }

    public boolean isExercise() {
        return this instanceof Exercise;
    }

    public boolean isResultExercise() {
        return getType() == Type.WORKOUT_RESULT_EXERCISE;
    }

    /**
     * Reads an activity as the class its activity_type names. Exercises go on to the exercise
     * reader, rewards and results to the reward reader. An unknown type cannot be run and fails.
     */
    public static class WorkoutActivityDeserializer implements JsonDeserializer<WorkoutActivity> {

        @Override
        public WorkoutActivity deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            String type = object.has("activity_type") && !object.get("activity_type").isJsonNull()
                    ? object.get("activity_type").getAsString() : "";
            switch (type.toLowerCase(java.util.Locale.ROOT)) {
                case ACTIVITY_TYPE_EXERCISE:
                    return context.deserialize(json, Exercise.class);
                case ACTIVITY_TYPE_REST:
                    return context.deserialize(json, WorkoutRest.class);
                case ACTIVITY_TYPE_REWARD:
                    return context.deserialize(json, WorkoutReward.class);
                case ACTIVITY_TYPE_RESULT:
                    return context.deserialize(json, WorkoutResult.class);
                default:
                    throw new JsonParseException("Unknown activity_type: " + type);
            }
        }
    }
}
