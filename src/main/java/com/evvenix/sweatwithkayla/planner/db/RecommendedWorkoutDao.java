package com.evvenix.sweatwithkayla.planner.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.planner.entities.db.ApiCallGetRecommendedWeek;
import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedWorkout;

import java.util.List;

/**
 * Recommended workouts and the record of the week they were last fetched for.
 */
@Dao
public interface RecommendedWorkoutDao {

    @Query("UPDATE recommended_workout SET enabled= :enabled")
    void updateEnabled(boolean enabled);

    /**
     * The fetch record of the given week; year and month do not narrow it, the record covers the
     * whole week.
     */
    @Query("SELECT * FROM api_call_get_recommendedweek WHERE id = :week")
    LiveData<ApiCallGetRecommendedWeek> loadForMonthAndWeek(int year, int month, int week);

    @Query("SELECT * FROM recommended_workout ORDER BY year, month, day")
    LiveData<List<RecommendedWorkout>> loadAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ApiCallGetRecommendedWeek apiCall);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RecommendedWorkout> workouts);

    @Query("DELETE FROM recommended_workout")
    void deleteAll();

    /**
     * Forgets every fetch record, so the next load fetches the recommendations again.
     */
    @Query("DELETE FROM api_call_get_recommendedweek")
    void clear();
}
