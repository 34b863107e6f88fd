package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * When the planner events of one workout were last fetched from the backend.
 */
@Entity(tableName = "api_call_get_event_for_workout")
public class ApiCallGetEventForWorkout {
    @PrimaryKey
    @ColumnInfo(name = "workout_id")
    private long workoutId;

    @ColumnInfo(name = "outdated")
    private boolean outdated;

    @ColumnInfo(name = "time")
    private long time;

    public ApiCallGetEventForWorkout() {
    }

    @Ignore
    public ApiCallGetEventForWorkout(long workoutId) {
        this.workoutId = workoutId;
        this.time = System.currentTimeMillis();
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(long workoutId) {
        this.workoutId = workoutId;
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
