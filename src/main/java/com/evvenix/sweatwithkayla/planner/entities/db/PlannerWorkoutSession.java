package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Start and end of the workout session behind a completed planner event, in epoch seconds, and the
 * seconds it was paused.
 */
@Entity(tableName = "planner_workout_session")
public class PlannerWorkoutSession {
    @PrimaryKey
    @ColumnInfo(name = "workout_session_id")
    private long workoutSessionId;

    @ColumnInfo(name = "start_date")
    private long startDate;

    @ColumnInfo(name = "end_date")
    private long endDate;

    @ColumnInfo(name = "pause_duration")
    private long pauseDuration;

    public PlannerWorkoutSession() {
    }

    public long getWorkoutSessionId() {
        return workoutSessionId;
    }

    public void setWorkoutSessionId(long workoutSessionId) {
        this.workoutSessionId = workoutSessionId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getPauseDuration() {
        return pauseDuration;
    }

    public void setPauseDuration(long pauseDuration) {
        this.pauseDuration = pauseDuration;
    }

    /**
     * Seconds the session ran, its pauses left out; 0 when either end is missing.
     */
    public long getDuration() {
        if (startDate <= 0 || endDate <= 0 || endDate < startDate) {
            return 0;
        }
        return endDate - startDate - pauseDuration;
    }
}
