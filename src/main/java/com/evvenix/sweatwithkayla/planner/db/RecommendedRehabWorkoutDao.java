/*
 * Declares Room access to recommended_rehab_workout: an observable list of all rows ordered by id,
 * a bulk insert that replaces rows, and a clear.
 */
package com.evvenix.sweatwithkayla.planner.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evvenix.sweatwithkayla.planner.entities.db.RecommendedRehabWorkout;

import java.util.List;

/**
 * The rehabilitation workouts a rehab day offers.
 */
@Dao
public interface RecommendedRehabWorkoutDao {

    @Query("SELECT * FROM recommended_rehab_workout ORDER BY id")
    LiveData<List<RecommendedRehabWorkout>> loadAll();

    /**
     * On a key conflict the stored row is replaced, and the insert does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWorkouts(List<RecommendedRehabWorkout> workouts);

    @Query("DELETE FROM recommended_rehab_workout")
    void clear();
}
