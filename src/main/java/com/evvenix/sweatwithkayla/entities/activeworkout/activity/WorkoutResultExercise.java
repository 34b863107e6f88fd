package com.evvenix.sweatwithkayla.entities.activeworkout.activity;

import com.google.gson.annotations.SerializedName;

/**
 * The result of an exercise: the exercise it belongs to and the weight and reps logged for it.
 */
public class WorkoutResultExercise extends WorkoutResult {

    private String name;
    @SerializedName("exercise_id")
    private long exerciseId;
    private float weight;
    private int reps;

    @Override
    public Type getType() {
        return Type.WORKOUT_RESULT_EXERCISE;
    }

    @Override
    public String getName() {
        return name;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public float getWeight() {
        return weight;
    }

    public int getReps() {
        return reps;
    }
}
