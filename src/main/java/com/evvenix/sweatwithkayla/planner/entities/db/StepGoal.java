/*
 * Stores the user's step goal for one date as a Room row keyed by day, month and year. It also
 * keeps a timestamp, because StepEvent joins a goal to a Step by that timestamp, not by the date
 * columns.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The step goal the user set for one day.
 */
@Entity(tableName = "StepGoal", primaryKeys = {"day", "month", "year"})
public class StepGoal {
    // day, month and year form the primary key, so a date holds at most one goal.
    @ColumnInfo(name = "day")
    private int day;

    @ColumnInfo(name = "month")
    private int month;

    @ColumnInfo(name = "year")
    private int year;

    @ColumnInfo(name = "goal")
    private int goal;

    // For StepEvent to find this goal, this value must equal the time_stamp of that day's Step
    // row. A mismatch leaves the goal unattached and StepEvent.getGoal returns 0.
    @ColumnInfo(name = "step_goal_time_stamp")
    private long stepGoalTimeStamp;

    public StepGoal() {
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public long getStepGoalTimeStamp() {
        return stepGoalTimeStamp;
    }

    public void setStepGoalTimeStamp(long stepGoalTimeStamp) {
        this.stepGoalTimeStamp = stepGoalTimeStamp;
    }
}
