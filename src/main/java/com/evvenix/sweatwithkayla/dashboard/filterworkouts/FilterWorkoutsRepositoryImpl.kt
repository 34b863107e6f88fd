/*
 * Makes two network calls, each returning a LiveData that starts as loading and later gets one
 * final result from the Retrofit callback. The filter fetch runs two runnables in order on the
 * disk executor and posts success only after both return. The workouts query sends each code name
 * under a repeated tags[] key, and it sorts the answer into success, empty or error.
 */
package com.evvenix.sweatwithkayla.dashboard.filterworkouts

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.db.FilterWorkoutsDatabase
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTFilterResult
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilter
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.RetrofitQueryMapWithDuplicateKeys
import com.evvenix.sweatwithkayla.utils.AppExecutors
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The workout filter's groups and options, fetched from the backend and kept in the filter
 * database, and the workouts that match a choice of options.
 */
class FilterWorkoutsRepositoryImpl(context: Context) {

    /**
     * Opened with the application context, so the repository keeps no reference to the
     * shorter-lived context passed in.
     */
    private val database: FilterWorkoutsDatabase = FilterWorkoutsDatabase.getDatabase(context.applicationContext)
    private val appExecutors = AppExecutors()

    /**
     * Lets code that is given a repository reach its private database.
     */
    companion object {
        @JvmStatic
        fun getDatabase(repository: FilterWorkoutsRepositoryImpl): FilterWorkoutsDatabase = repository.database
    }

    /**
     * Fetches the filter and replaces the stored one with it before reporting success.
     */
    fun fetchWorkoutFilter(): LiveData<SweatResult<SWTWorkoutFilter>> {
        val result = MutableLiveData<SweatResult<SWTWorkoutFilter>>(SweatResult.loading())
        NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram::class.java).getWorkoutFilter()
            .enqueue(object : Callback<SWTWorkoutFilter> {
                override fun onResponse(call: Call<SWTWorkoutFilter>, response: Response<SWTWorkoutFilter>) {
                    val filter = response.body()
                    // A successful status with a null body counts as an error, carrying the code
                    // and message.
                    if (response.isSuccessful && filter != null) {
                        appExecutors.diskIO.execute {
                            // The first runnable returns before the second starts, and both finish
                            // before success is posted.
                            FilterWorkoutsRepositoryRunnable(this@FilterWorkoutsRepositoryImpl).run()
                            SaveFilterWorkoutsRunnable(this@FilterWorkoutsRepositoryImpl, filter).run()
                            // Uses postValue because this block runs on the disk executor. The
                            // other branches set the value directly inside the callback.
                            result.postValue(SweatResult.success(filter, response.code()))
                        }
                    } else {
                        result.value = SweatResult.error(response.code(), response.message())
                    }
                }

                override fun onFailure(call: Call<SWTWorkoutFilter>, t: Throwable) {
                    // Failures without a response carry only the throwable's message, with no
                    // status code.
                    result.value = SweatResult.error(t.message)
                }
            })
        return result
    }

    /**
     * One page of the workouts tagged with every one of the code names.
     */
    fun getWorkoutsByTags(tagCodeNames: List<String>, page: Int): LiveData<SweatResult<SWTFilterResult>> {
        val result = MutableLiveData<SweatResult<SWTFilterResult>>(SweatResult.loading())
        val query = RetrofitQueryMapWithDuplicateKeys()
        // Makes one put per code name under the same key. Two code names give two tags[] entries,
        // and an empty list gives none.
        tagCodeNames.forEach { query.put("tags[]", it) }
        NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram::class.java).getWorkoutResultByTags(query, page)
            .enqueue(object : Callback<SWTFilterResult> {
                override fun onResponse(call: Call<SWTFilterResult>, response: Response<SWTFilterResult>) {
                    val body = response.body()
                    // A successful response with a null body or an empty workouts list becomes
                    // Empty, which the result screen reads as the last page. Only a non-empty list
                    // is Success.
                    result.value = when {
                        response.isSuccessful && body != null && body.workouts.isNotEmpty() -> SweatResult.success(body, response.code())
                        response.isSuccessful -> SweatResult.empty(response.code())
                        else -> SweatResult.error(response.code(), response.message())
                    }
                }

                override fun onFailure(call: Call<SWTFilterResult>, t: Throwable) {
                    result.value = SweatResult.error(t.message)
                }
            })
        return result
    }
}
