/*
 * A program's week group, read from JSON by Gson (start_week, end_week) and passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor handle id, name,
 * startWeek and endWeek in the same order. CREATOR is how Android rebuilds it.
 */
package com.evvenix.sweatwithkayla.entities.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The weekly group a dashboard program is in: its name and its weeks, start_week to end_week.
 */
public class ProgramGroup implements Parcelable {

    private long id;
    private String name;
    @SerializedName("start_week")
    private int startWeek;
    @SerializedName("end_week")
    private int endWeek;

    /**
     * Gson can build instances through this constructor; fields stay 0 or null until filled.
     */
    public ProgramGroup() {
    }

    /**
     * Reads long, string, int, int, mirroring writeToParcel. Any change of order on one side alone
     * would give values to the wrong fields.
     */
    private ProgramGroup(Parcel in) {
        id = in.readLong();
        name = in.readString();
        startWeek = in.readInt();
        endWeek = in.readInt();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(startWeek);
        dest.writeInt(endWeek);
    }

    public static final Creator<ProgramGroup> CREATOR = new Creator<ProgramGroup>() {
        @Override
        public ProgramGroup createFromParcel(Parcel in) {
            return new ProgramGroup(in);
        }

        @Override
        public ProgramGroup[] newArray(int size) {
            return new ProgramGroup[size];
        }
    };
}
