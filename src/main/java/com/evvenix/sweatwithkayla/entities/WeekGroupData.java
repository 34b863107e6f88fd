/*
 * Holds one week group as Gson reads it from JSON, with snake_case keys mapped onto its fields,
 * and as Parceler carries it between screens.
 */
package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A named group of program weeks, from start_week to end_week inclusive, with the trophy shown
 * when it is completed.
 */
@Parcel
public class WeekGroupData {

    long id;
    String name;
    @SerializedName("start_week") int startWeek;
    @SerializedName("end_week") int endWeek;
    @SerializedName("trophy_image") String trophyImage;
    @SerializedName("is_new") boolean isNew;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStartWeek() {
        return startWeek;
    }

    /**
     * Returns the same field as getStartWeek, as getEnd_week does for getEndWeek.
     */
    public int getStart_week() {
        return startWeek;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public int getEnd_week() {
        return endWeek;
    }

    public String getTrophyImage() {
        return trophyImage;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Both ends count: with startWeek 5 and endWeek 8, weeks 5 and 8 match but 9 does not. If
     * endWeek is below startWeek, no week matches.
     */
    public boolean containsWeek(int week) {
        return week >= startWeek && week <= endWeek;
    }
}
