/*
 * Room access to the blocking_event table: it reads every row, inserts one row while replacing any
 * row it conflicts with, and deletes one planner event's rows or all rows.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.planner.entities.db.BlockingEvent;

import java.util.List;

/**
 * Planner events that already block a recommendation.
 */
@Dao
public interface BlockingEventDao {

    @Query("SELECT * FROM blocking_event")
    List<BlockingEvent> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BlockingEvent blockingEvent);

    @Query("DELETE FROM blocking_event WHERE planner_event_id = :plannerEventId")
    void delete(long plannerEventId);

    @Query("DELETE FROM blocking_event")
    void deleteAll();
}
