/*
 * Room row for a workout the user logged outside the app, keyed by id alone. The constructor gives
 * the three non-null text columns a value before any setter runs. The completion year, month and
 * day are set separately from the epoch-seconds date, and getYear, getMonth and getDay return
 * them, mirroring the date getters of PlannerEvent for calendar code.
 * PlannerNewExternalWorkoutBundle reads every field except the id and the date parts to send the
 * log request.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.evvenix.sweatwithkayla.workout.WorkoutTimeFormat;

/**
 * A workout logged by the user outside the app. completed_date is in epoch seconds, duration in
 * seconds, distance in metres.
 */
@Entity(tableName = "planner_external_event")
public class PlannerExternalEvent {
    /**
     * Epoch seconds; getCompletedDateInMilliSec converts to milliseconds.
     */
    @ColumnInfo(name = "completed_date")
    private long completedDate;

    /**
     * Seconds; getFormattedDuration narrows it to int before formatting.
     */
    @ColumnInfo(name = "duration")
    private long duration;

    @ColumnInfo(name = "notes")
    private String notes;

    /**
     * NonNull makes Room create a NOT NULL column; the constructor starts it as an empty string.
     */
    @NonNull
    @ColumnInfo(name = "name")
    private String name;

    @NonNull
    @ColumnInfo(name = "event_type")
    private String eventType;

    /**
     * Single-column key, unlike the id and workout id pair that keys PlannerEvent.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    /**
     * Nothing in this class derives these from completedDate; whoever creates the row must set all
     * three.
     */
    @ColumnInfo(name = "completed_year")
    private int completedYear;

    @ColumnInfo(name = "completed_month")
    private int completedMonth;

    @ColumnInfo(name = "completed_day")
    private int completedDay;

    @NonNull
    @ColumnInfo(name = "workout_type")
    private String workoutType;

    /**
     * Whole metres.
     */
    @ColumnInfo(name = "distance")
    private int distance;

    @ColumnInfo(name = "steps")
    private int steps;

    /**
     * The type defaults to "external_workout", and name and workout type to empty strings, so a
     * row saved without setters still fills its NOT NULL columns.
     */
    public PlannerExternalEvent() {
        name = "";
        eventType = "external_workout";
        workoutType = "";
    }

    public long getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(long completedDate) {
        this.completedDate = completedDate;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFormattedDuration(Context context) {
        // Passes the duration in seconds, narrowed to int, to the shared minutes-and-seconds
        // formatter.
        return WorkoutTimeFormat.getMinutesSecondsDuration(context, (int) duration);
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getEventType() {
        return eventType;
    }

    public void setEventType(@NonNull String eventType) {
        this.eventType = eventType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCompletedYear() {
        return completedYear;
    }

    public void setCompletedYear(int completedYear) {
        this.completedYear = completedYear;
    }

    public int getCompletedMonth() {
        return completedMonth;
    }

    public void setCompletedMonth(int completedMonth) {
        this.completedMonth = completedMonth;
    }

    public int getCompletedDay() {
        return completedDay;
    }

    public void setCompletedDay(int completedDay) {
        this.completedDay = completedDay;
    }

    @NonNull
    public String getWorkoutType() {
        return workoutType;
    }

    public void setWorkoutType(@NonNull String workoutType) {
        this.workoutType = workoutType;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * An external event has only a completion date, so these return its parts and match
     * PlannerEvent's getters.
     */
    public int getYear() {
        return completedYear;
    }

    public int getMonth() {
        return completedMonth;
    }

    public int getDay() {
        return completedDay;
    }

    public long getCompletedDateInMilliSec() {
        // Multiplies by 1000L in long arithmetic: a completion date of 60 seconds becomes 60000
        // milliseconds.
        return completedDate * 1000L;
    }
}
