/*
 * Defines the Room database that keeps workout filter data in nine entity tables and gives the app
 * one shared instance of it. Callers get the instance from getDatabase, then reach each table
 * through the matching abstract DAO getter, whose body Room generates at build time. The first
 * call creates the file filter_workouts_database, and every later call returns that same object.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.DurationDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.EquipmentTypesDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.MappingDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.SubTagDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TargetAreaDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TrainerDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.TrainingCategoryDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.WorkoutLocationDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.dao.WorkoutTagDao
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Duration
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.EquipmentType
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Mapping
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.SubTag
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.TargetArea
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.Trainer
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.TrainingCategory
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.WorkoutLocation
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.entities.WorkoutTag

/**
 * Room checks the stored schema against this entity list and version when it opens the file, so
 * changing an entity needs a higher version; exportSchema = false writes no schema file.
 */
@Database(entities = [Mapping::class, TargetArea::class, TrainingCategory::class,
    EquipmentType::class, Trainer::class, Duration::class, WorkoutLocation::class, WorkoutTag::class,
    SubTag::class], version = 2, exportSchema = false)
abstract class FilterWorkoutsDatabase : RoomDatabase() {
    abstract fun mappingDao(): MappingDao
    abstract fun targetAreaDao(): TargetAreaDao
    abstract fun trainingCategoryDao(): TrainingCategoryDao
    abstract fun equipmentTypesDao(): EquipmentTypesDao
    abstract fun trainerDao(): TrainerDao
    abstract fun durationDao(): DurationDao
    abstract fun workoutLocationDao(): WorkoutLocationDao
    abstract fun workoutTagDao(): WorkoutTagDao
    abstract fun subTagDao(): SubTagDao

    companion object {
        /**
         * Volatile makes the value set inside the lock visible to threads reading it on the
         * lock-free path.
         */
        @Volatile
        private var sInstance: FilterWorkoutsDatabase? = null
        /**
         * Double-checked locking: the unlocked read returns fast once built, and the second check
         * under synchronized(this) stops two racing callers from both building. Only the first
         * call's context is used.
         */
        fun getDatabase(context: Context): FilterWorkoutsDatabase {
            return sInstance ?: synchronized(this) {
                // fallbackToDestructiveMigration drops and recreates the tables when versions
                // differ, so stored rows are lost.
                sInstance ?: Room.databaseBuilder(context,
                    FilterWorkoutsDatabase::class.java, "filter_workouts_database")
                    .fallbackToDestructiveMigration()
                    .build().also {
                        sInstance = it
                    }
            }
        }
    }
}
