package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * When the planner events of one month were last fetched from the backend.
 */
@Entity(tableName = "api_call_get_events", primaryKeys = {"year", "month"})
public class ApiCallGetEvents {
    @ColumnInfo(name = "year")
    private int year;

    @ColumnInfo(name = "month")
    private int month;

    @ColumnInfo(name = "outdated")
    private boolean outdated;

    @ColumnInfo(name = "time")
    private long time;

    public ApiCallGetEvents() {
    }

    @Ignore
    public ApiCallGetEvents(int year, int month) {
        this.year = year;
        this.month = month;
        this.time = System.currentTimeMillis();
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

    public boolean isOutdated() {
        return outdated;
    }

    public void setOutdated(boolean outdated) {
        this.outdated = outdated;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * A stored fetch counts as outdated once it is older than this, or when it was marked.
     */
    public static final long CACHE_DURATION = 5 * 60 * 1000L;

    /**
     * True when the stored data should be fetched again.
     */
    public boolean isExpired() {
        return outdated || System.currentTimeMillis() - time > CACHE_DURATION;
    }
}
