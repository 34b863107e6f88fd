/*
 * Gson request body describing a finished workout, filled only through setters. Every numeric and
 * flag field is a boxed type. Gson skips null fields unless serializeNulls is enabled, so any
 * value left unset is absent from the sent JSON, not zero or false.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkoutCompleteBody {

    @SerializedName("heart_rates")
    private String heartRates;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("active_calories")
    private Integer activeCalories;

    @SerializedName("total_calories")
    private Integer totalCalories;

    @SerializedName("exercise_results")
    private ArrayList<WeightLog> exerciseResults;

    @SerializedName("steps")
    private Integer steps;

    @SerializedName("completed_at")
    private Long completedAt;

    @SerializedName("distance")
    private Integer distance;

    /**
     * Serialized under additional_target_type, whatever the Java field is called.
     */
    @SerializedName("additional_target_type")
    private String addtionalTargerType;

    /**
     * Paired with the type above and serialized as additional_target_id.
     */
    @SerializedName("additional_target_id")
    private Long additionTargetId;

    @SerializedName("apple_watch")
    private Boolean appleWatch;

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setActiveCalories(Integer activeCalories) {
        this.activeCalories = activeCalories;
    }

    public void setTotalCalories(Integer totalCalories) {
        this.totalCalories = totalCalories;
    }

    /**
     * The setter's name differs from the field. The list is stored by reference and sent under
     * exercise_results.
     */
    public void setWeightLogResults(ArrayList<WeightLog> weightLogResults) {
        this.exerciseResults = weightLogResults;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public void setCompletedAt(Long completedAt) {
        this.completedAt = completedAt;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setAddtionalTargerType(String addtionalTargerType) {
        this.addtionalTargerType = addtionalTargerType;
    }

    public void setAdditionTargetId(Long additionTargetId) {
        this.additionTargetId = additionTargetId;
    }

    public void setAppleWatch(Boolean appleWatch) {
        this.appleWatch = appleWatch;
    }
}
