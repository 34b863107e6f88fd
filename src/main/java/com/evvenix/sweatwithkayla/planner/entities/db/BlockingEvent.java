/*
 * Room entity holding only the id of a planner event. That id is the primary key, so the table
 * holds at most one row per event and a second insert of the same id conflicts.
 */
package com.evvenix.sweatwithkayla.planner.entities.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A planner event that already blocks a recommendation.
 */
@Entity(tableName = "blocking_event")
public class BlockingEvent {
    @PrimaryKey
    @ColumnInfo(name = "planner_event_id")
    private long plannerEventId;

    public BlockingEvent() {
    }

    /**
     * Marked Ignore so Room builds rows through the empty constructor and setter.
     */
    @Ignore
    public BlockingEvent(long plannerEventId) {
        this.plannerEventId = plannerEventId;
    }

    public long getPlannerEventId() {
        return plannerEventId;
    }

    public void setPlannerEventId(long plannerEventId) {
        this.plannerEventId = plannerEventId;
    }
}
