/*
 * Room access to the blocking_recommendations table, whose rows hold a recommendation key, a
 * blocked_or_hidden value and a planner event id.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.planner.entities.db.BlockingRecommendation;

import java.util.List;

/**
 * Which recommendations planner events fulfil, and which the user brought back.
 */
@Dao
public interface BlockingRecommendationDao {

    @Query("SELECT * FROM blocking_recommendations")
    List<BlockingRecommendation> getAll();

    /**
     * Runs the same query as getAll, but as LiveData that Room reruns whenever the table changes
     * while it is observed.
     */
    @Query("SELECT * FROM blocking_recommendations")
    LiveData<List<BlockingRecommendation>> loadAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BlockingRecommendation recommendation);

    /**
     * Each row is written with REPLACE, as in insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BlockingRecommendation> recommendations);

    /**
     * Frees the recommendations a deleted planner event was blocking.
     */
    @Query("DELETE FROM blocking_recommendations WHERE planner_event_id = :plannerEventId AND blocked_or_hidden = 1")
    void deleteForEvent(long plannerEventId);

    /**
     * Clears the table, whatever the blocked_or_hidden value of each row.
     */
    @Query("DELETE FROM blocking_recommendations")
    void deleteAll();
}
