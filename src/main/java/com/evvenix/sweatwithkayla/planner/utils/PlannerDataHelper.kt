package com.evvenix.sweatwithkayla.planner.utils

import android.app.Application
import com.evvenix.sweatwithkayla.planner.db.PlannerRoomDatabase
import com.evvenix.sweatwithkayla.planner.repository.PlannerEventRepository
import com.evvenix.sweatwithkayla.utils.AppExecutors

/**
 * Invalidates the planner's stored data when the user's program, week or community event changes,
 * so the planner fetches it again the next time it is shown. All work runs on the disk executor.
 */
class PlannerDataHelper private constructor(private val application: Application) {

    private val appExecutors = AppExecutors()

    /**
     * A new program or start week brings new recommendations and makes the stored ones, their
     * blockings and the fetched months stale.
     */
    fun refreshProgramData() {
        appExecutors.diskIO.execute {
            val database = PlannerRoomDatabase.getInstance(application)
            database.runInTransaction {
                database.recommendedWorkoutDao().deleteAll()
                database.recommendedWorkoutDao().clear()
                database.recommendedRehabDao().deleteAll()
                database.recommendedRehabWorkoutDao().clear()
                database.blockingRecommendationDao().deleteAll()
                database.blockingEventDao().deleteAll()
            }
            PlannerEventRepository(application).markAllOutdated()
        }
    }

    /**
     * Events changed on the backend, so every stored month is fetched again.
     */
    fun refreshEventData() {
        appExecutors.diskIO.execute {
            PlannerEventRepository(application).markAllOutdated()
        }
    }

    fun onChangeWeekOrProgram() {
        refreshProgramData()
    }

    companion object {
        @Volatile
        private var instance: PlannerDataHelper? = null

        @JvmStatic
        fun getInstance(application: Application): PlannerDataHelper {
            return instance ?: synchronized(this) {
                instance ?: PlannerDataHelper(application).also { instance = it }
            }
        }
    }
}
