/*
 * A plain mutable record for one scheduled planner entry: each field has a matching getter and
 * setter that store and return the value unchanged, with no validation, defaults or rules between
 * fields.
 */
package com.evvenix.sweatwithkayla.entities;

public class ScheduledActivities {
    /**
     * The fields keep their snake_case spelling and the accessors follow it, so callers use forms
     * such as getWorkout_id.
     */
    private int id;
    private int workout_id;
    private int day;
    /**
     * Both identifiers are Strings, so an unset one is null rather than 0.
     */
    private String notification_id;
    private String calendar_id;
    /**
     * Recurrence is described only by these two free-form strings, and the class places no limit
     * on their values.
     */
    private String recurring_type;
    private String recurring_day;
    private String planner_type;
    private String planner_name;
    /**
     * This is a numeric long, while start_time below is text; nothing here converts between them
     * or keeps them consistent.
     */
    private long alert_time;
    private String start_time;
    /**
     * Unset fields keep Java defaults: false here, 0 for the ints and alert_time, and null for
     * every String.
     */
    private boolean completed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWorkout_id() {
        return workout_id;
    }

    public void setWorkout_id(int workout_id) {
        this.workout_id = workout_id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getCalendar_id() {
        return calendar_id;
    }

    public void setCalendar_id(String calendar_id) {
        this.calendar_id = calendar_id;
    }

    public String getRecurring_type() {
        return recurring_type;
    }

    public void setRecurring_type(String recurring_type) {
        this.recurring_type = recurring_type;
    }

    public String getRecurring_day() {
        return recurring_day;
    }

    public void setRecurring_day(String recurring_day) {
        this.recurring_day = recurring_day;
    }

    public String getPlanner_type() {
        return planner_type;
    }

    public void setPlanner_type(String planner_type) {
        this.planner_type = planner_type;
    }

    public String getPlanner_name() {
        return planner_name;
    }

    public void setPlanner_name(String planner_name) {
        this.planner_name = planner_name;
    }

    public long getAlert_time() {
        return alert_time;
    }

    public void setAlert_time(long alert_time) {
        this.alert_time = alert_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
