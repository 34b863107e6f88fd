package com.evvenix.sweatwithkayla.entities.activeworkout.activity.onerm;

import com.google.gson.annotations.SerializedName;

/**
 * The load of an exercise as a share of the user's one-rep maximum: the percentage and the
 * weight it comes to for this user.
 */
public class LoadFrom1RM {

    private float percentage;
    private float weight;
    @SerializedName("one_rm_exercise_id")
    private long oneRmExerciseId;

    public float getPercentage() {
        return percentage;
    }

    public float getWeight() {
        return weight;
    }

    public long getOneRmExerciseId() {
        return oneRmExerciseId;
    }

    @Override
    public String toString() {
        return "LoadFrom1RM{percentage=" + percentage + ", weight=" + weight + ", oneRmExerciseId=" + oneRmExerciseId + "}";
    }
}
