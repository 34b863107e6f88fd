/*
 * Holds the state of the workout search and runs it. The query set while typing and the chosen
 * filter tags stay stored until onSearchSubmit runs a text search, a tag search, or both
 * intersected. Results reach the screen through one LiveData that passes through loading, success,
 * empty or error, and trending searches come through a second one. A generation counter, bumped at
 * each submit, lets each reply check whether it is still current, so a reply from an older submit
 * posts nothing.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsRepositoryImpl
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTFilterResult
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.models.SWTWorkoutFilterSubTag
import com.evvenix.sweatwithkayla.dashboard.search.model.SWTSearchResult
import com.evvenix.sweatwithkayla.dashboard.search.model.SWTSearchTrending
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.utils.SweatResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The workout search: the text typed, the filter options picked, the trending searches and the
 * workouts found. A search by text and options shows the workouts that match both.
 */
class WorkoutSearchViewModel(context: Context) : ViewModel() {

    companion object {
        /**
         * Tag results are paged from 1 upward.
         */
        private const val FIRST_PAGE = 1
    }

    private val filterRepository = FilterWorkoutsRepositoryImpl(context)
    private var searchQuery = ""
    private var filterTags: List<SWTWorkoutFilterSubTag> = emptyList()
    private var searchExecuted = false
    /**
     * Example: submit yoga (generation 1), then hiit (generation 2). The late yoga reply sees that
     * 1 is not 2 and is dropped.
     */
    private var searchGeneration = 0
    private val results = MutableLiveData<SweatResult<List<WorkoutSummary>>>()
    /**
     * Starts as an empty list so an observer gets a list at once.
     */
    private val trending = MutableLiveData<List<String>>(emptyList())

    val searchResults: LiveData<SweatResult<List<WorkoutSummary>>>
        get() = results

    val trendingSearches: LiveData<List<String>>
        get() = trending

    fun getSearchQuery(): String = searchQuery

    fun setSearchQuery(query: String) {
        searchQuery = query
    }

    fun selectedFilterTags(): List<SWTWorkoutFilterSubTag> = filterTags

    /**
     * Options that can't be picked; none are disabled for a text search.
     */
    fun disabledFilterTags(): List<SWTWorkoutFilterSubTag> = emptyList()

    fun isSearchExecuted(): Boolean = searchExecuted

    /**
     * Replacing the tags submits at once, so picking no tags with an empty query clears the
     * results.
     */
    fun onFilterTagsSelected(tags: List<SWTWorkoutFilterSubTag>) {
        filterTags = tags
        onSearchSubmit()
    }

    fun loadTrendingSearches() {
        // Retrofit delivers callbacks on the main thread on Android, which setValue needs. A
        // missing body and a failure both leave an empty list.
        NetworkUtils.getRetrofit().create(Apis.Search::class.java).getTrendingSearches()
            .enqueue(object : Callback<SWTSearchTrending> {
                override fun onResponse(call: Call<SWTSearchTrending>, response: Response<SWTSearchTrending>) {
                    trending.value = response.body()?.searches ?: emptyList()
                }

                override fun onFailure(call: Call<SWTSearchTrending>, t: Throwable) {
                    trending.value = emptyList()
                }
            })
    }

    /**
     * Searches by the text, by the options, or by both; with neither the results are cleared.
     */
    fun onSearchSubmit() {
        // Bumping first makes every reply still in flight stale, also when this call only clears.
        val generation = ++searchGeneration
        // A query of only spaces counts as empty.
        val query = searchQuery.trim()
        if (query.isEmpty() && filterTags.isEmpty()) {
            searchExecuted = false
            results.value = SweatResult.empty()
            return
        }
        searchExecuted = true
        SegmentEvents.trackWorkoutSearched(query, filterTags)
        results.value = SweatResult.loading()
        if (query.isEmpty()) {
            // Tags only: every page is collected, and the result is posted if this submit is still
            // current.
            searchByTags { byTags -> if (generation == searchGeneration) results.value = toResult(byTags) }
            return
        }
        NetworkUtils.getRetrofit().create(Apis.Search::class.java).searchWorkouts(query)
            .enqueue(object : Callback<SWTSearchResult> {
                override fun onResponse(call: Call<SWTSearchResult>, response: Response<SWTSearchResult>) {
                    if (generation != searchGeneration) return
                    if (!response.isSuccessful) {
                        results.value = SweatResult.error(response.code(), response.message())
                        return
                    }
                    // A null body counts as no workouts.
                    val byText = response.body()?.workouts ?: emptyList()
                    // filterTags is read when the reply arrives. A tag change submits again and
                    // bumps the generation, so a stale reply has already returned above.
                    if (filterTags.isEmpty()) {
                        results.value = toResult(byText)
                    } else {
                        // Keeps the text matches whose id is also among the tag matches, in the
                        // text order: text [3, 7, 9] and tags [9, 3] give [3, 9].
                        searchByTags { byTags ->
                            if (generation != searchGeneration) return@searchByTags
                            val ids = byTags.map { it.id }.toSet()
                            results.value = toResult(byText.filter { ids.contains(it.id) })
                        }
                    }
                }

                override fun onFailure(call: Call<SWTSearchResult>, t: Throwable) {
                    if (generation != searchGeneration) return
                    results.value = SweatResult.error(t.message)
                }
            })
    }

    /** The workouts of every page that match the options: pages are fetched until one comes back empty. */
    private fun searchByTags(page: Int = FIRST_PAGE, found: List<WorkoutSummary> = emptyList(), onFound: (List<WorkoutSummary>) -> Unit) {
        // Captured per page, so a newer submit stops the chain at the next page.
        val generation = searchGeneration
        val source = filterRepository.getWorkoutsByTags(filterTags.map { it.codeName }, page)
        // observeForever must be called on the main thread. The observer removes itself after the
        // first value that isn't Loading.
        source.observeForever(object : androidx.lifecycle.Observer<SweatResult<SWTFilterResult>> {
            override fun onChanged(value: SweatResult<SWTFilterResult>) {
                // Loading returns before removal, so the observer keeps waiting. Success fetches
                // the next page with this page appended: pages of 20 and 5 and then an empty page
                // give 25 workouts. Empty ends the chain with what was found, and the callers
                // check the generation. Error posts only if this search is still current.
                when (value) {
                    is SweatResult.Loading -> return
                    is SweatResult.Success -> if (generation == searchGeneration) searchByTags(page + 1, found + value.data.workouts, onFound)
                    is SweatResult.Empty -> onFound(found)
                    is SweatResult.Error -> if (generation == searchGeneration) results.value = SweatResult.error(value.code, value.message)
                }
                source.removeObserver(this)
            }
        })
    }

    /**
     * An empty list becomes Empty, so the screen shows its no-results message.
     */
    private fun toResult(workouts: List<WorkoutSummary>): SweatResult<List<WorkoutSummary>> =
        if (workouts.isEmpty()) SweatResult.empty() else SweatResult.success(workouts)
}
