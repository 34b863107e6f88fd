package com.evvenix.sweatwithkayla.planner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where a workout session was started from: the planner event it belongs to, if any, and the day
 * the planner should show when the session ends. month is 1-based.
 */
public class PlannerInformation {
    @SerializedName("planner_event_id")
    private long plannerEventId;

    @SerializedName("from_planner")
    private boolean fromPlanner;

    @SerializedName("year")
    private int year;

    @SerializedName("month")
    private int month;

    @SerializedName("day")
    private int day;

    public PlannerInformation(long plannerEventId, boolean fromPlanner, int year, int month, int day) {
        this.plannerEventId = plannerEventId;
        this.fromPlanner = fromPlanner;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 0 when the session belongs to no planner event.
     */
    public long getPlannerEventId() {
        return plannerEventId;
    }

    public boolean isFromPlanner() {
        return fromPlanner;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
