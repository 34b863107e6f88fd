/*
 * Holds a restart point that Gson reads from the program_id, start_week and recommence_at keys and
 * that Android passes between components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same order and types (long, int, long). Changing one without the other shifts
 * every later read. equals and hashCode both use all three fields.
 */
package com.evvenix.sweatwithkayla.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where a user who returns after a break picks their program up again: the program and the week
 * to restart at, and when the restart is due (milliseconds).
 */
public class WeekRecommencementData implements Parcelable {

    @SerializedName("program_id")
    private long programId;
    @SerializedName("start_week")
    private int startWeek;
    @SerializedName("recommence_at")
    private long recommenceAt;

    public WeekRecommencementData(long programId, int startWeek, long recommenceAt) {
        this.programId = programId;
        this.startWeek = startWeek;
        this.recommenceAt = recommenceAt;
    }

    protected WeekRecommencementData(Parcel in) {
        programId = in.readLong();
        startWeek = in.readInt();
        recommenceAt = in.readLong();
    }

    public long getProgramId() {
        return programId;
    }

    public int getStartWeek() {
        return startWeek;
    }

    /**
     * This is the only setter. It changes equals and hashCode, so an instance held in a HashSet or
     * used as a HashMap key must not be changed through it.
     */
    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }

    public long getRecommenceAt() {
        return recommenceAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeekRecommencementData)) {
            return false;
        }
        WeekRecommencementData other = (WeekRecommencementData) o;
        return programId == other.programId && startWeek == other.startWeek && recommenceAt == other.recommenceAt;
    }

    @Override
    public int hashCode() {
        // With programId 1, startWeek 2 and recommenceAt 0, the result is 1 * 31 + 2 = 33, then 33
        // * 31 + 0 = 1023.
        int result = Long.hashCode(programId);
        result = 31 * result + startWeek;
        return 31 * result + Long.hashCode(recommenceAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(programId);
        dest.writeInt(startWeek);
        dest.writeLong(recommenceAt);
    }

    /**
     * createFromParcel rebuilds through the protected constructor, which reads the fields in the
     * order writeToParcel wrote them.
     */
    public static final Creator<WeekRecommencementData> CREATOR = new Creator<WeekRecommencementData>() {
        @Override
        public WeekRecommencementData createFromParcel(Parcel in) {
            return new WeekRecommencementData(in);
        }

        @Override
        public WeekRecommencementData[] newArray(int size) {
            return new WeekRecommencementData[size];
        }
    };
}
