/*
 * Declares the queries Room runs against planner_workout_session: an observable lookup and a
 * blocking lookup by session id, plus an insert that overwrites on a key conflict.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.planner.entities.db.PlannerWorkoutSession;

/**
 * Start and end times of the sessions behind completed planner events.
 */
@Dao
public interface PlannerWorkoutSessionDao {

    /**
     * Emits null while no row has that id, and emits again whenever the table changes.
     */
    @Query("SELECT * FROM planner_workout_session WHERE workout_session_id = :workoutSessionId")
    LiveData<PlannerWorkoutSession> loadSession(long workoutSessionId);

    @Query("SELECT * FROM planner_workout_session WHERE workout_session_id = :workoutSessionId")
    PlannerWorkoutSession getSession(long workoutSessionId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlannerWorkoutSession session);
}
