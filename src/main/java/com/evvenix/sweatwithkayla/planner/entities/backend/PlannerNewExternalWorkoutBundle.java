/*
 * Builds the JSON body that Gson sends to log a workout done outside the app, copying every value
 * from a PlannerExternalEvent in the constructor. The completed flag is true in every body. The
 * scheduled date repeats the completion date, so the logged workout reads as scheduled and done at
 * the same moment.
 */
package com.evvenix.sweatwithkayla.planner.entities.backend;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;

/**
 * Body of the request that logs a workout done outside the app. completed_date is in epoch
 * seconds, duration in seconds and distance in metres.
 */
public class PlannerNewExternalWorkoutBundle {
    @SerializedName("event_type")
    private String eventType;

    @SerializedName("workout_type")
    private String workoutType;

    @SerializedName("name")
    private String name;

    @SerializedName("notes")
    private String notes;

    @SerializedName("completed_date")
    private long completedDate;

    @SerializedName("scheduled_date")
    private long scheduledDate;

    @SerializedName("duration")
    private long duration;

    @SerializedName("distance")
    private int distance;

    @SerializedName("steps")
    private int steps;

    /**
     * No constructor argument changes this, so every external workout is sent as already
     * completed.
     */
    @SerializedName("completed")
    private boolean completed = true;

    public PlannerNewExternalWorkoutBundle(PlannerExternalEvent event) {
        this.eventType = event.getEventType();
        this.workoutType = event.getWorkoutType();
        this.name = event.getName();
        this.notes = event.getNotes();
        this.completedDate = event.getCompletedDate();
        // Takes the completion date, not a separate schedule, because an external event stores no
        // scheduled date.
        this.scheduledDate = event.getCompletedDate();
        this.duration = event.getDuration();
        // Whole metres, copied from the event's int column.
        this.distance = event.getDistance();
        this.steps = event.getSteps();
    }
}
