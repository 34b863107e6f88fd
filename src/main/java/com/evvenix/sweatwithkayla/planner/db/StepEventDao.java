/*
 * Declares Room access to daily step counts in Step and daily goals in StepGoal. A month of days
 * is read as StepEvent objects that pair each day with its goal, and inserts replace rows that
 * conflict on a key. deleteAll clears both tables in one transaction.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.evvenix.sweatwithkayla.planner.entities.db.Step;
import com.evvenix.sweatwithkayla.planner.entities.db.StepEvent;
import com.evvenix.sweatwithkayla.planner.entities.db.StepGoal;

import java.util.List;

/**
 * Daily step counts and step goals.
 */
@Dao
public interface StepEventDao {

    /**
     * The transaction keeps the Step query and the loading of each event's goal consistent with
     * each other.
     */
    @Transaction
    @Query("SELECT * FROM Step WHERE year = :year AND month = :month ORDER BY day")
    LiveData<List<StepEvent>> getStepEvents(int year, int month);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStep(Step step);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSteps(List<Step> steps);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStepGoal(StepGoal stepGoal);

    @Query("DELETE FROM Step")
    void deleteSteps();

    /**
     * Removes the step counts and the goals.
     */
    @Transaction
    default void deleteAll() {
        // Because of the @Transaction, either both tables are emptied or, on failure, neither is.
        deleteSteps();
        deleteStepGoals();
    }

    @Query("DELETE FROM StepGoal")
    void deleteStepGoals();
}
