/*
 * Loads the favourite workouts one page at a time and removes a favourite. Loaded items accumulate
 * in loaded, and each reply publishes a copy through favouriteWorkouts. loadNextPage requests
 * nextPage with PAGE_SIZE through an enqueued Retrofit call; on Android its callbacks run on the
 * main thread, so they set LiveData values directly. refresh bumps generation so replies to
 * earlier requests are discarded, then starts again from page 1. removeFavourite edits the same
 * loaded list once the backend confirms.
 */
package com.evvenix.sweatwithkayla.dashboard.favouriteworkouts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models.SWTFavouriteWorkout
import com.evvenix.sweatwithkayla.dashboard.favouriteworkouts.models.SWTFavouriteWorkoutResult
import com.evvenix.sweatwithkayla.globals.GlobalDashboard
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's favourite workouts, loaded a page at a time, and removing one of them.
 */
class FavouriteWorkoutsViewModel : ViewModel() {

    companion object {
        /**
         * A page with fewer items than this is taken as the last one.
         */
        private const val PAGE_SIZE = 20
    }

    private val favourites = MutableLiveData<SweatResult<List<SWTFavouriteWorkout>>>()
    /**
     * All items received since the last refresh, in page order.
     */
    private val loaded = ArrayList<SWTFavouriteWorkout>()
    private var nextPage = 1
    private var lastPageReached = false
    private var loading = false
    /**
     * Counts refreshes. Each request remembers the value it started under, and its reply only
     * applies if the value is unchanged.
     */
    private var generation = 0

    val favouriteWorkouts: LiveData<SweatResult<List<SWTFavouriteWorkout>>>
        get() = favourites

    fun refresh() {
        // Incrementing first makes every request still in flight stale.
        generation++
        loaded.clear()
        nextPage = 1
        lastPageReached = false
        // Cleared so the new first page can start even though a stale request is still pending.
        loading = false
        loadNextPage()
    }

    fun loadNextPage() {
        // Only one page request runs at a time, and none after the last page. Repeated
        // onLastItemShown calls stop here.
        if (loading || lastPageReached) {
            return
        }
        loading = true
        // The loading state is published only for the first page, so rows already shown stay
        // visible while later pages load.
        if (loaded.isEmpty()) {
            favourites.value = SweatResult.loading()
        }
        // Captured before the request so the reply works with the page it asked for, even if
        // fields change meanwhile.
        val page = nextPage
        val requestGeneration = generation
        NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram::class.java).getFavourites(page, PAGE_SIZE)
            .enqueue(object : Callback<SWTFavouriteWorkoutResult> {
                override fun onResponse(call: Call<SWTFavouriteWorkoutResult>, response: Response<SWTFavouriteWorkoutResult>) {
                    if (requestGeneration != generation) {
                        return
                    }
                    loading = false
                    val items = response.body()?.favourites
                    // On an HTTP error, nextPage and lastPageReached stay as they were. The next
                    // loadNextPage call asks for the same page again.
                    if (!response.isSuccessful) {
                        favourites.value = SweatResult.error(response.code(), response.message())
                        return
                    }
                    // With PAGE_SIZE 20, a page of 20 items allows another request. A page of 7,
                    // an empty page or a missing body ends paging.
                    if (items.isNullOrEmpty() || items.size < PAGE_SIZE) {
                        lastPageReached = true
                    }
                    items?.let { loaded.addAll(it) }
                    nextPage = page + 1
                    // Publishes a copy, so later addAll or removeAll calls do not change a list
                    // observers already hold. Empty means no favourites at all, not an empty later
                    // page.
                    favourites.value = if (loaded.isEmpty()) SweatResult.empty(response.code()) else SweatResult.success(ArrayList(loaded))
                }

                override fun onFailure(call: Call<SWTFavouriteWorkoutResult>, t: Throwable) {
                    if (requestGeneration != generation) {
                        return
                    }
                    loading = false
                    favourites.value = SweatResult.error(t.message)
                }
            })
    }

    /**
     * Removes the favourite; the list drops it once the backend agrees.
     */
    fun removeFavourite(favourite: SWTFavouriteWorkout): LiveData<FavouriteWorkoutUiStateUpdate> {
        val update = MutableLiveData<FavouriteWorkoutUiStateUpdate>()
        NetworkUtils.getRetrofit().create(Apis.UserWorkoutProgram::class.java).removeFavourite(favourite.favouriteId)
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        // Removes every loaded entry with the same favouriteId, not only the
                        // tapped instance.
                        loaded.removeAll { it.favouriteId == favourite.favouriteId }
                        favourites.value = if (loaded.isEmpty()) SweatResult.empty() else SweatResult.success(ArrayList(loaded))
                        GlobalDashboard.refreshFavourites()
                    }
                    // Success gives (true, false): the workout is no longer a favourite. An HTTP
                    // error gives (false, true): it is still a favourite.
                    update.value = FavouriteWorkoutUiStateUpdate(response.isSuccessful, !response.isSuccessful)
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // A network failure also leaves the workout a favourite.
                    update.value = FavouriteWorkoutUiStateUpdate(false, true)
                }
            })
        // Returns a new LiveData for each call. Its value arrives later, from the callback.
        return update
    }
}
