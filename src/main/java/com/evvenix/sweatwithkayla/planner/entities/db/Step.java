/*
 * Stores one day's step count as a Room row keyed by its timestamp, with the day, month and year
 * kept in separate columns. StepEvent attaches a StepGoal to a row by matching this timestamp
 * against the goal's step_goal_time_stamp.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The step count of one day. time_stamp is the start of that day in milliseconds.
 */
@Entity(tableName = "Step")
public class Step {
    /**
     * The timestamp alone is the primary key, so two counts for one day only stay one row if they
     * carry the same timestamp.
     */
    @PrimaryKey
    @ColumnInfo(name = "time_stamp")
    private long timeStamp;

    @ColumnInfo(name = "steps")
    private int steps;

    /**
     * day, month and year are not derived from timeStamp here, so whoever fills the row keeps them
     * in step.
     */
    @ColumnInfo(name = "day")
    private int day;

    @ColumnInfo(name = "month")
    private int month;

    @ColumnInfo(name = "year")
    private int year;

    public Step() {
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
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
}
