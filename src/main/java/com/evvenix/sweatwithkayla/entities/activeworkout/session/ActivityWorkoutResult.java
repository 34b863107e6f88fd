/*
 * Records the planned and logged numbers for one activity of a workout, serialised under the
 * snake_case keys shown on the fields. The constructor fixes the planned part (ids, types, lap
 * position, weight, reps and time), which has no setters. The logged part starts at false and 0
 * and is filled in later through its setters as the user logs weight and reps.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.session;

import com.google.gson.annotations.SerializedName;

/**
 * The result recorded for an activity: what was planned (weight, reps or time) and, once the user
 * logs it, the weight and reps actually done with the times the logging started and ended.
 */
public class ActivityWorkoutResult {

    private long id;
    @SerializedName("activity_type")
    private String activityType;
    @SerializedName("result_type")
    private String resultType;
    @SerializedName("exercise_id")
    private long exerciseId;
    @SerializedName("lap_position")
    private int lapPosition;
    private float weight;
    private int reps;
    private int time;
    /**
     * Kept apart from loggedWeight because 0 there is both the default and a possible entry.
     */
    @SerializedName("weight_logged")
    private boolean weightLogged;
    @SerializedName("logged_weight")
    private float loggedWeight;
    @SerializedName("logged_reps")
    private int loggedReps;
    /**
     * The start and end of logging are stored as given; nothing here checks that the end comes
     * after the start.
     */
    @SerializedName("log_start_time")
    private long logStartTime;
    @SerializedName("log_end_time")
    private long logEndTime;

    /**
     * Sets only the planned values; weightLogged stays false and the logged values and times stay
     * 0 until their setters are called.
     */
    public ActivityWorkoutResult(long id, String activityType, String resultType, long exerciseId, int lapPosition,
                                 float weight, int reps, int time) {
        this.id = id;
        this.activityType = activityType;
        this.resultType = resultType;
        this.exerciseId = exerciseId;
        this.lapPosition = lapPosition;
        this.weight = weight;
        this.reps = reps;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getResultType() {
        return resultType;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public int getLapPosition() {
        return lapPosition;
    }

    public float getWeight() {
        return weight;
    }

    public int getReps() {
        return reps;
    }

    public int getTime() {
        return time;
    }

    public boolean isWeightLogged() {
        return weightLogged;
    }

    public void setWeightLogged(boolean weightLogged) {
        this.weightLogged = weightLogged;
    }

    public float getLoggedWeight() {
        return loggedWeight;
    }

    public void setLoggedWeight(float loggedWeight) {
        this.loggedWeight = loggedWeight;
    }

    public int getLoggedReps() {
        return loggedReps;
    }

    public void setLoggedReps(int loggedReps) {
        this.loggedReps = loggedReps;
    }

    public long getLogStartTime() {
        return logStartTime;
    }

    public void setLogStartTime(long logStartTime) {
        this.logStartTime = logStartTime;
    }

    public long getLogEndTime() {
        return logEndTime;
    }

    public void setLogEndTime(long logEndTime) {
        this.logEndTime = logEndTime;
    }

    @Override
    public String toString() {
        // Leaves out activityType and the log times, so two results that differ only in those
        // print the same.
        return "ActivityWorkoutResult{id=" + id + ", resultType='" + resultType + "', exerciseId=" + exerciseId
                + ", lapPosition=" + lapPosition + ", weight=" + weight + ", reps=" + reps + ", time=" + time
                + ", weightLogged=" + weightLogged + ", loggedWeight=" + loggedWeight + ", loggedReps=" + loggedReps + "}";
    }
}
