/*
 * Runs recipe searches through the shared view model and shows its uiState: suggestions while
 * idle, and otherwise a spinner, a retry view, the result list or a no-match text. The suggestion
 * list is rebuilt from the recent and trending searches whenever the typed text or either list
 * changes, and tapping one writes it into the input and searches it. The filter button opens
 * RecipeFilterPopup, which works on the same view model, and the button's label counts the filters
 * applied.
 */
package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.foodandnutrition.RecipeSummaryAdapter
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView

/**
 * Searches the recipes of the food API by text and filters. Before a search, and while the text
 * is edited, it offers the recent and the trending searches that start with the text; tapping one
 * searches for it.
 */
class RecipeSearchActivity : SweatActivity() {

    private lateinit var viewModel: RecipeSearchViewModel
    private lateinit var searchInput: EditText
    private lateinit var filterButton: TextView
    private lateinit var suggestionsScroll: View
    private lateinit var suggestions: LinearLayout
    private lateinit var recipeList: RecyclerView
    private lateinit var emptyText: TextView
    private lateinit var loading: View
    private lateinit var retry: View
    private val recipeAdapter = RecipeSummaryAdapter(R.layout.recipe_summary_row)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.activity_recipe_search,
            NavigationBar.Builder()
                .title(R.string.search)
                .titleAlwaysVisible()
                .backButton { ActivityOrViewModelAction(this, 0).invoke() }
                .build(this)
        )
        // Scoped to this activity, so it outlives configuration changes and is the same instance
        // the filter popup gets.
        viewModel = ViewModelProvider(this, RecipeSearchViewModelFactory(this))[RecipeSearchViewModel::class.java]

        searchInput = findViewById(R.id.search_input)
        filterButton = findViewById(R.id.filter_button)
        suggestionsScroll = findViewById(R.id.suggestions_scroll)
        suggestions = findViewById(R.id.suggestions)
        recipeList = findViewById(R.id.recipe_list)
        emptyText = findViewById(R.id.empty_text)
        loading = findViewById(R.id.loading)
        retry = findViewById(R.id.retry)
        recipeList.layoutManager = LinearLayoutManager(this)
        recipeList.adapter = recipeAdapter

        // Only the keyboard's search action runs a search; returning true consumes it, while false
        // lets other actions go on as usual.
        searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search(searchInput.text.toString())
                true
            } else {
                false
            }
        }
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, programmatic ones included, such as a tapped suggestion being
            // written into the input.
            override fun afterTextChanged(s: Editable?) {
                showSuggestions()
            }
        })
        filterButton.setOnClickListener { RecipeFilterPopup.popUp(supportFragmentManager) }
        val reload = ActivityOrViewModelAction(viewModel, 1)
        findViewById<View>(R.id.retry_button).setOnClickListener { reload.invoke() }

        // The current value comes at once, Idle at first, so the suggestions show from the start.
        viewModel.uiState.observe(this) { showState(it) }
        viewModel.selectedFilters.observe(this) { filters ->
            filterButton.text = if (filters.isEmpty()) {
                getString(R.string.filter)
            } else {
                getString(R.string.recipe_search_filters_count, filters.size)
            }
        }
        viewModel.recentSearches.observe(this) { showSuggestions() }
        viewModel.trendingSearches.observe(this) { showSuggestions() }
        // Runs on each creation, also after a rotation, since the view model is kept while the
        // activity is rebuilt.
        viewModel.loadTrendingSearches()
    }

    private fun showState(state: RecipeSearchUiState) {
        // Each state shows exactly one of these five views and hides the others.
        suggestionsScroll.visibility = if (state is RecipeSearchUiState.Idle) View.VISIBLE else View.GONE
        loading.visibility = if (state is RecipeSearchUiState.Loading) View.VISIBLE else View.GONE
        retry.visibility = if (state is RecipeSearchUiState.Error) View.VISIBLE else View.GONE
        recipeList.visibility = if (state is RecipeSearchUiState.SearchResult) View.VISIBLE else View.GONE
        emptyText.visibility = if (state is RecipeSearchUiState.Empty) View.VISIBLE else View.GONE
        when (state) {
            is RecipeSearchUiState.SearchResult -> recipeAdapter.setRecipes(state.recipes)
            is RecipeSearchUiState.Empty -> emptyText.text = if (state.query.isEmpty()) {
                getString(R.string.recipe_search_no_results_for_filters)
            } else {
                getString(R.string.recipe_search_no_results, state.query)
            }
            else -> {
            }
        }
    }

    /**
     * The recent and trending searches that start with the text typed so far.
     */
    private fun showSuggestions() {
        val text = searchInput.text.toString().trim()
        // Kind 0 tests for a prefix, ignoring case, so "ch" keeps "Chicken curry"; empty text
        // matches every search, showing both lists in full.
        val matches = RecipeSearchPredicateFunction(text, 0)
        suggestions.removeAllViews()
        // Recent searches come before trending ones; a search in both lists shows under each
        // heading.
        addSuggestions(R.string.recipe_search_recent, viewModel.recentSearches.value.orEmpty().filter(matches))
        addSuggestions(R.string.recipe_search_trending, viewModel.trendingSearches.value.orEmpty().filter(matches))
    }

    private fun addSuggestions(heading: Int, searches: List<String>) {
        // An empty list adds no heading either, so a kind with no match leaves nothing on screen.
        if (searches.isEmpty()) {
            return
        }
        val padding = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        suggestions.addView(SweatTextView(this).apply {
            setText(heading)
            setTextColor(ContextCompat.getColor(context, R.color.primary_pink))
            setPadding(0, padding, 0, padding / 2)
        })
        for (search in searches) {
            suggestions.addView(SweatTextView(this).apply {
                text = search
                setPadding(0, padding / 2, 0, padding / 2)
                setOnClickListener {
                    // Setting the text fires the text watcher, which rebuilds the suggestions for
                    // it; the cursor then goes to the end before the search runs.
                    searchInput.setText(search)
                    searchInput.setSelection(search.length)
                    viewModel.search(search)
                }
            })
        }
    }

    override fun isDeeplinkHandler(): Boolean {
        return false
    }
}
