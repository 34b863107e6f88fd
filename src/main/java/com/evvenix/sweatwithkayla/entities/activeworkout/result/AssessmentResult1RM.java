package com.evvenix.sweatwithkayla.entities.activeworkout.result;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.entities.OneRmInformation;

/**
 * The user's one-rep maximum for one exercise, from a 1RM assessment: the weight and reps that
 * were lifted and the maximum worked out from them.
 */
public class AssessmentResult1RM implements OneRmInformation {

    @SerializedName("one_rm_exercise_id")
    private long oneRMExerciseId;
    private String name;
    @SerializedName("one_rm_value")
    private float oneRmValue;
    private float weight;
    private int reps;

    public long getOneRMExerciseId() {
        return oneRMExerciseId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public float getOneRmValue() {
        return oneRmValue;
    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public int getReps() {
        return reps;
    }
}
