/*
 * Stores one recommended rehab day as a Room row keyed by its date, and builds it from a week
 * start date and a weekday index. The display key comes from getKey, and getMappingKey always
 * returns the shared rehab mapping key. The building constructor sets the fields first and the key
 * last, because the key is made from them.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.evvenix.sweatwithkayla.planner.utils.DateHelper;

import java.util.Locale;

/**
 * The rehabilitation session the program recommends for one day. workoutCount is the rehab level:
 * how many rehab workouts the user picks from on that day.
 */
@Entity(tableName = "recommended_rehab", primaryKeys = {"year", "month", "day"})
public class RecommendedRehab {
    // year, month and day together are the primary key, so a second rehab for the same date
    // replaces or conflicts with the first rather than adding a row.
    @ColumnInfo(name = "year")
    private int year;

    @ColumnInfo(name = "month")
    private int month;

    @ColumnInfo(name = "day")
    private int day;

    @ColumnInfo(name = "week")
    private int week;

    @ColumnInfo(name = "workoutCount")
    private int workoutCount;

    @ColumnInfo(name = "enabled")
    private boolean enabled;

    @ColumnInfo(name = "hidden")
    private boolean hidden;

    @ColumnInfo(name = "program_id")
    private long programId;

    @ColumnInfo(name = "recommendation_key")
    private String recommendationKey;

    // Room builds rows with this constructor, because the other one is marked @Ignore.
    public RecommendedRehab() {
    }

    /**
     * rehabId is the backend's weekday index of the rehab day within the week of weekStartDate.
     */
    @Ignore
    public RecommendedRehab(long weekStartDate, Integer rehabId, int level, boolean enabled, int week) {
        // A null rehabId falls back to weekday index 1.
        long date = DateHelper.dateInWeek(weekStartDate, rehabId == null ? 1 : rehabId);
        this.year = DateHelper.getYear(date);
        this.month = DateHelper.getMonth(date);
        this.day = DateHelper.getDay(date);
        this.week = week;
        // The level passed in is stored as workoutCount.
        this.workoutCount = level;
        this.enabled = enabled;
        this.hidden = false;
        // This must stay after the week and date fields are set, because getKey reads them.
        // programId is not set here and stays 0 until setProgramId is called.
        this.recommendationKey = getKey();
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWorkoutCount() {
        return workoutCount;
    }

    public void setWorkoutCount(int workoutCount) {
        this.workoutCount = workoutCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getRecommendationKey() {
        return recommendationKey;
    }

    public void setRecommendationKey(String recommendationKey) {
        this.recommendationKey = recommendationKey;
    }

    // RecommendedWorkout.mappingKey returns this same constant for the rehabilitation subcategory,
    // so rehab workouts and rehab days map under one key.
    public static final String MAPPING_KEY = "rehab";

    public String getKey() {
        // Locale.ROOT keeps the digits ASCII on every device. The year is padded to four digits
        // and month and day to two: week 4, year 987, month 6, day 5 gives "rehab_4_09870605".
        return String.format(Locale.ROOT, "rehab_%d_%04d%02d%02d", week, year, month, day);
    }

    public String getMappingKey() {
        return MAPPING_KEY;
    }

    public long getTimeStamp() {
        return DateHelper.getTimeStamp(year, month, day);
    }
}
