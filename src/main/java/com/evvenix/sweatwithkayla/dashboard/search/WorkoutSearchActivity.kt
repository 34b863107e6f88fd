/*
 * Builds the search screen in code and wires it to WorkoutSearchViewModel. Typed text goes into
 * the view model as the query. The search key, the Enter key and a tap on a trending row each
 * invoke WorkoutSearchCallbackLambda. Two LiveData streams drive the page: the trending searches
 * fill a list of tappable rows, and the search results switch between a loading spinner, the
 * results list and a message. The view model has to exist before the views, because the search
 * field is filled from its stored query.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.adapters.FilterWorkoutResultItemsAdapter
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.adapters.ResultItemTapListener
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution

/**
 * Searches the workouts by name and by filter options. Before a search it offers what other
 * members search for; tapping a found workout opens its overview.
 */
class WorkoutSearchActivity : SweatActivity() {

    companion object {
        /**
         * Passed both as the source and as the attribution name when a found workout is opened.
         */
        private const val DASHBOARD_ITEM = "search"
    }

    lateinit var viewModel: WorkoutSearchViewModel

    private lateinit var searchField: EditText
    private lateinit var trendingList: LinearLayout
    private lateinit var loading: ProgressBar
    private lateinit var emptyText: SweatTextView
    private lateinit var adapter: FilterWorkoutResultItemsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory comes from invoking WorkoutSearchFilterLambda with 0, and the cast throws
        // ClassCastException if that returns anything else. Through ViewModelProvider the same
        // view model is handed back after the activity is recreated.
        viewModel = ViewModelProvider(this, WorkoutSearchFilterLambda(this, 0).invoke() as ViewModelProvider.Factory)
            .get(WorkoutSearchViewModel::class.java)
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // The filter text on the right invokes WorkoutSearchFilterLambda with 1, and back closes
        // the screen.
        val bar = NavigationBar.Builder()
            .backButton { finish() }
            .rightText(R.string.filter, { WorkoutSearchFilterLambda(this, 1).invoke() })
            .build(this)
        page.addView(bar)
        searchField = EditText(this).apply {
            setHint(R.string.search)
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Restores the stored query, for example after recreation. It is set before the
            // watcher is attached, so restoring the text doesn't write it back.
            setText(viewModel.getSearchQuery())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Each edit only stores the query, and no search starts while typing.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setSearchQuery(s?.toString() ?: "")
                }
            })
            // Returning true consumes the search action or the Enter key, and any other action
            // gets default handling.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    WorkoutSearchCallbackLambda(this@WorkoutSearchActivity, 0).invoke(null)
                    true
                } else {
                    false
                }
            }
        }
        // Full width, with half the 16dp spacing above and below.
        page.addView(searchField, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(padding, padding / 2, padding, padding / 2)
        })
        trendingList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(trendingList)
        loading = ProgressBar(this).apply { visibility = View.GONE }
        page.addView(loading)
        emptyText = SweatTextView(this).apply {
            setPadding(padding, padding, padding, padding)
            setText(R.string.filter_workouts_no_results)
            visibility = View.GONE
        }
        page.addView(emptyText)
        adapter = FilterWorkoutResultItemsAdapter(object : ResultItemTapListener {
            override fun onResultTapped(workoutSummary: WorkoutSummary, position: Int) {
                WorkoutSummary.openWorkoutSummary(this@WorkoutSearchActivity, workoutSummary, DASHBOARD_ITEM,
                    DashboardWorkoutAttribution(DASHBOARD_ITEM))
            }
        })
        val results = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@WorkoutSearchActivity)
            adapter = this@WorkoutSearchActivity.adapter
        }
        // Zero height with weight 1 lets the results list take whatever height the rows above
        // leave.
        page.addView(results, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(page)

        // Observers are attached before the load so the loaded list reaches showTrending. Trending
        // starts as an empty list, so showTrending runs right away with no rows, while
        // searchResults has no value until a search.
        viewModel.trendingSearches.observe(this) { showTrending(it) }
        viewModel.searchResults.observe(this) { showResults(it) }
        viewModel.loadTrendingSearches()
    }

    override fun isDeeplinkHandler(): Boolean = true

    /**
     * Rebuilds the rows from scratch, so a second delivery doesn't add duplicates, and adds none
     * once a search has run.
     */
    private fun showTrending(searches: List<String>) {
        trendingList.removeAllViews()
        if (viewModel.isSearchExecuted()) {
            return
        }
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        searches.forEach { search ->
            trendingList.addView(SweatTextView(this).apply {
                setPadding(padding, padding / 2, padding, padding / 2)
                text = search
                // setText already stores the text through the watcher, and the explicit call sets
                // the same query before the callback is invoked.
                setOnClickListener {
                    searchField.setText(search)
                    viewModel.setSearchQuery(search)
                    WorkoutSearchCallbackLambda(this@WorkoutSearchActivity, 0).invoke(null)
                }
            })
        }
    }

    /**
     * Maps one search state onto the page. The spinner shows only while loading, and trending
     * shows again once a cleared search has reset isSearchExecuted, with whatever rows it still
     * holds.
     */
    private fun showResults(result: SweatResult<List<WorkoutSummary>>) {
        loading.visibility = if (result.isLoading) View.VISIBLE else View.GONE
        trendingList.visibility = if (viewModel.isSearchExecuted()) View.GONE else View.VISIBLE
        when (result) {
            is SweatResult.Success -> {
                emptyText.visibility = View.GONE
                adapter.setWorkouts(result.data, false)
            }
            is SweatResult.Empty -> {
                emptyText.setText(R.string.filter_workouts_no_results)
                // Empty also arrives when the search is cleared, so the message shows only after a
                // search has run.
                emptyText.visibility = if (viewModel.isSearchExecuted()) View.VISIBLE else View.GONE
                adapter.setWorkouts(emptyList(), false)
            }
            is SweatResult.Error -> {
                // On error the adapter keeps the workouts it already had.
                emptyText.setText(R.string.error_unknown)
                emptyText.visibility = View.VISIBLE
            }
            is SweatResult.Loading -> Unit
        }
    }
}
