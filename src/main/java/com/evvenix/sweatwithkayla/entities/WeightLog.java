package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A weight the user logged for an exercise: the weight and the reps done with it.
 */
@Parcel
public class WeightLog {

    @SerializedName("exercise_id") long exerciseId;
    float weight;
    int reps;

    public WeightLog() {
    }

    public WeightLog(long exerciseId, float weight, int reps) {
        this.exerciseId = exerciseId;
        this.weight = weight;
        this.reps = reps;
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
