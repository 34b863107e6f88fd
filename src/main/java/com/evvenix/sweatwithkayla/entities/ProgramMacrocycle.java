/*
 * Holds one macrocycle's id, name, week range and difficulty; containsWeek tests a week number
 * against that range, which ProgramPhase uses to find the user's current block.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A startable block of weeks within a program phase, from start_week to end_week inclusive.
 */
@Parcel
public class ProgramMacrocycle {

    long id;
    String name;
    @SerializedName("start_week") int startWeek;
    @SerializedName("end_week") int endWeek;
    @SerializedName("difficulty_level") String difficultyLevel;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStartWeek() {
        return startWeek;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    /**
     * Both ends count: with start 5 and end 8, weeks 5 and 8 match and week 9 does not.
     */
    public boolean containsWeek(int week) {
        return week >= startWeek && week <= endWeek;
    }
}
