/*
 * Room data access for the planner_external_event table, keyed by id and grouped by completion
 * year and month. Reads return LiveData that updates when the table changes. Inserts replace any
 * row with the same id, which lets refetched events overwrite stored ones.
 */
package com.evvenix.sweatwithkayla.planner.repository;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerExternalEvent;

import java.util.List;

/**
 * Workouts the user logged outside the app.
 */
@Dao
public interface PlannerExternalEventDao {

    @Query("SELECT * FROM planner_external_event WHERE id = :eventId")
    LiveData<PlannerExternalEvent> loadEvent(long eventId);

    /**
     * Rows come back in completion order within the month.
     */
    @Query("SELECT * FROM planner_external_event WHERE completed_year = :year AND completed_month = :month ORDER BY completed_date")
    LiveData<List<PlannerExternalEvent>> loadForMonth(int year, int month);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEvent(PlannerExternalEvent event);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEvents(List<PlannerExternalEvent> events);

    @Query("DELETE FROM planner_external_event WHERE id = :eventId")
    void deleteEvent(long eventId);

    @Query("DELETE FROM planner_external_event WHERE completed_year = :year AND completed_month = :month")
    void deleteForMonth(int year, int month);

    @Query("DELETE FROM planner_external_event")
    void deleteAll();
}
