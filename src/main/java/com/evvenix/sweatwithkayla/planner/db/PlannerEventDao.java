/*
 * Declares the SQL for reading and writing planner_event rows and three bookkeeping tables, each
 * with an outdated flag: api_call_get_events looked up by year and month, api_call_get_event by
 * event id, and api_call_get_event_for_workout by workout id. Reads of planner_event come either
 * as LiveData that re-emits when the table changes or as blocking calls. The bookkeeping tables
 * are read once per call. Every insert replaces a conflicting row, and the mark methods set
 * outdated to 1 without removing any record.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEventForWorkout;
import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetEvents;
import com.evvenix.sweatwithkayla.planner.entities.db.PlannerEvent;

import java.util.List;

/**
 * Planner events and the records of when they were last fetched.
 */
@Dao
public interface PlannerEventDao {

    /**
     * The OR makes an event show up under both its scheduled month and its completed month. For
     * example, an event scheduled in month 3 and completed in month 4 of the same year comes back
     * for both (year, 3) and (year, 4).
     */
    @Query("SELECT * FROM planner_event WHERE (scheduled_year = :year AND scheduled_month = :month) OR (completed_year = :year AND completed_month = :month) ORDER BY scheduled_date")
    LiveData<List<PlannerEvent>> loadForMonth(int year, int month);

    @Query("SELECT * FROM planner_event WHERE id = :eventId LIMIT 1")
    LiveData<PlannerEvent> loadEvent(long eventId);

    /**
     * Scheduled events match whatever their date, but incomplete ones match only from fromDate on,
     * and completed events never match. Of the matches, the latest scheduled_date wins.
     */
    @Query("SELECT * FROM planner_event WHERE workout_id= :workoutId AND (event_state='scheduled' OR (event_state='incomplete' AND scheduled_date>= :fromDate))ORDER BY scheduled_date DESC LIMIT 1")
    LiveData<PlannerEvent> loadEventForWorkout(long workoutId, long fromDate);

    @Query("SELECT * FROM planner_event WHERE workout_id= :workoutId AND (event_state='scheduled' OR (event_state='incomplete' AND scheduled_date>= :fromDate))ORDER BY scheduled_date DESC LIMIT 1")
    PlannerEvent getEventForWorkout(long workoutId, long fromDate);

    @Query("SELECT * FROM planner_event WHERE scheduled_date >= :fromDate AND program_id= :programId AND event_state='incomplete' ")
    List<PlannerEvent> getIncompleteEvents(long fromDate, long programId);

    /**
     * Left join plus IS NULL keeps only events with no row at all in blocking_recommendations. An
     * event is dropped whether it has one blocking row or several, and it is never duplicated.
     */
    @Query("SELECT P.* FROM planner_event P LEFT JOIN blocking_recommendations B ON P.id = B.planner_event_id  WHERE P.week= :week AND P.program_id= :programId AND B.planner_event_id IS NULL ")
    List<PlannerEvent> getEventsForWeek(int week, long programId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlannerEvent event);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEvents(List<PlannerEvent> events);

    @Delete
    void deleteEvents(List<PlannerEvent> events);

    @Query("DELETE FROM planner_event WHERE id = :eventId")
    void deleteEvent(long eventId);

    @Query("DELETE FROM planner_event WHERE (scheduled_year = :year AND scheduled_month = :month) OR (completed_year = :year AND completed_month = :month)")
    void deleteForMonth(int year, int month);

    /**
     * A row whose event_state is NULL makes the != test NULL, so it is kept along with completed
     * rows.
     */
    @Query("DELETE FROM planner_event WHERE workout_id = :workoutId AND event_state != 'completed'")
    void deleteOpenEventsForWorkout(long workoutId);

    @Query("DELETE FROM planner_event")
    void deleteAll();

    @Query("SELECT * FROM api_call_get_events WHERE year = :year AND month = :month")
    ApiCallGetEvents getEventsCall(int year, int month);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEventsCall(ApiCallGetEvents call);

    @Query("SELECT * FROM api_call_get_event WHERE event_id = :eventId")
    ApiCallGetEvent getEventCall(long eventId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEventCall(ApiCallGetEvent call);

    @Query("SELECT * FROM api_call_get_event_for_workout WHERE workout_id = :workoutId")
    ApiCallGetEventForWorkout getEventForWorkoutCall(long workoutId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEventForWorkoutCall(ApiCallGetEventForWorkout call);

    @Query("UPDATE api_call_get_event SET outdated = 1 WHERE event_id = :eventId")
    void markEventCallOutdated(long eventId);

    /**
     * No WHERE clause, so every stored month record is flagged.
     */
    @Query("UPDATE api_call_get_events SET outdated = 1")
    void markEventsCallsOutdated();

    @Query("UPDATE api_call_get_event_for_workout SET outdated = 1")
    void markEventForWorkoutCallsOutdated();
}
