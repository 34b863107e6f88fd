package com.evvenix.sweatwithkayla.planner.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehab;

import java.util.List;

/**
 * Recommended rehab days.
 */
@Dao
public interface RecommendedRehabDao {

    @Query("UPDATE recommended_rehab SET enabled= :enabled")
    void updateEnabled(boolean enabled);

    /**
     * The rehab days of the month, and those of the given week when it reaches into another month.
     */
    @Query("SELECT * FROM recommended_rehab WHERE (year = :year AND month = :month) OR week = :week ORDER BY year, month, day")
    LiveData<List<RecommendedRehab>> loadForMonthAndWeek(int year, int month, int week);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RecommendedRehab> rehabs);

    @Query("DELETE FROM recommended_rehab")
    void deleteAll();
}
