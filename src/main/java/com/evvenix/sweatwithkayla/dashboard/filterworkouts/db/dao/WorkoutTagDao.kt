/*
 * Room DAO returned by workoutTagDao(); it declares no queries or methods.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao

import androidx.room.Dao

@Dao
interface WorkoutTagDao {
}
