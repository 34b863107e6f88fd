/*
 * Renders the body of a search screen inside the given padding: it builds one container node,
 * derives two flags into shared state holders, then picks a sub-view from the current UI state.
 * The view model, the state holders and the mode are fixed at construction. Each call reads
 * uiState, the recent and popular query lists and the view model's query, and writes hasQuery and
 * listVisible, which other holders of the same objects can observe. Workout mode handles five
 * state types and recipe mode four; any other state ends in a thrown xr.p_2.
 */
package com.evvenix.sweatwithkayla.dashboard.search

import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.measurement.w3_2
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchPredicateFunction
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchResults
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchRetryAction
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchSuggestions
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchUiState
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchViewModel
import com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter.RecipeSearchViewModelAction
import com.evvenix.sweatwithkayla.ui.compose.FullScreenError
import com.evvenix.sweatwithkayla.ui.compose.FullScreenLoading
import f0.h0_2
import f0.j0_2
import f0.t0_2
import t0.j2
import t0.u0_2

/**
 * Scaffold content of the search screens; mode 0 renders workout search, any other mode recipe search.
 */
class SearchScreenContent(
    private val viewModel: ViewModel,
    private val hasQuery: u0_2<Boolean>,
    private val listVisible: u0_2<Boolean>,
    uiState: u0_2<*>,
    recentQueries: u0_2<List<String>>,
    popularQueries: u0_2<List<String>>,
    private val searchQuery: u0_2<String>,
    private val mode: Int
) : ks.l_2<j0_2, t0.q_2, Int, Unit> {
    /**
     * The u0_2 arguments are stored under the j2 type, and the code below only reads value from
     * these three fields.
     */
    private val uiState: j2<*> = uiState
    private val recentQueries: j2<List<String>> = recentQueries
    private val popularQueries: j2<List<String>> = popularQueries

    /**
     * The casts of the action objects to Function0, Function1 and Function2 with type arguments
     * are unchecked generic casts, which this suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: j0_2, composer: t0.q_2, changed: Int) {
        // Each branch casts viewModel with as, so a mode that does not match the view model's
        // class throws ClassCastException before anything is drawn.
        when (mode) {
            0 -> {
                val viewModel = this.viewModel as WorkoutSearchViewModel
                // Worked bits: with changed = 0, (0 and 6) is 0, so dirty becomes 4 or 2 depending
                // on composer.f(padding); with changed = 18, (18 and 6) is 2, so dirty stays 18.
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.f(padding)) 4 else 2)
                }
                // Continuing the trace: dirty = 2 gives (2 and 0x13) = 2, which is not 18, so the
                // second argument is true; dirty = 18 gives (18 and 0x13) = 18, so it is false.
                // When O returns false the whole body is skipped for R().
                if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                    val modifier = h0_2.g(t0_2.b, padding)
                    val measurePolicy = f0.j_2.d(h1.b_2.a, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = w3_2.p0(modifier, composer)
                    val nodeConstructor = h2.f_2.b
                    // The modifier, measure policy, hash and local map must be computed before
                    // this point, because the node setup and the five t0.i_2 calls below consume
                    // them.
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    t0.i_2.u(measurePolicy, h2.f_2.e, composer)
                    t0.i_2.u(localMap, h2.f_2.d, composer)
                    t0.i_2.o(composer, compositeKeyHash, h2.f_2.f)
                    t0.i_2.r(composer, h2.f_2.g)
                    t0.i_2.u(materializedModifier, h2.f_2.c, composer)
                    val viewModelChanged = composer.h(viewModel)
                    var resultAction = composer.L()
                    val empty = t0.n.a
                    // The result action is rebuilt when composer.h reports a change in viewModel
                    // or when L returns the t0.n.a marker; otherwise the object returned by L is
                    // passed on as is.
                    if (viewModelChanged || resultAction == empty) {
                        resultAction = WorkoutSearchViewModelAction(viewModel, 2)
                        composer.h0(resultAction)
                    }
                    val onResultAction = resultAction as Function2<Any?, Any?, Unit>
                    // hasQuery must be written before showList is derived, because the
                    // SearchResult case reads hasQuery.value.
                    hasQuery.value = !viewModel.getSearchQuery().isEmpty()
                    val state = uiState.value
                    // Loading gives false, any non-SearchResult state gives true, and SearchResult
                    // gives true only if results are non-null and non-empty or the query is
                    // non-empty; for example, an empty result list with query "" hides the list,
                    // while the same list with query "abs" shows it.
                    val showList: Boolean
                    if (state !is WorkoutSearchUiState.Loading) {
                        if (state is WorkoutSearchUiState.SearchResult) {
                            val result = uiState.value as? WorkoutSearchUiState.SearchResult
                            val results = result?.results
                            val hasResults = results != null && !results.isEmpty()
                            showList = hasResults || hasQuery.value
                        } else {
                            showList = true
                        }
                    } else {
                        showList = false
                    }
                    listVisible.value = showList
                    val current = uiState.value
                    // Every branch below calls W with its own constant and then p(false) before
                    // leaving, including the branch that throws, so each W has a matching
                    // p(false).
                    if (current is WorkoutSearchUiState.Error) {
                        composer.W(-34691128)
                        // The retry action follows the same rule as the result action: it is
                        // rebuilt on a viewModel change or when L returns the marker.
                        val changedForRetry = composer.h(viewModel)
                        var retryAction = composer.L()
                        if (changedForRetry || retryAction == empty) {
                            retryAction = WorkoutSearchRetryAction(viewModel, 1)
                            composer.h0(retryAction)
                        }
                        FullScreenError(null, retryAction as Function0<Unit>, composer, 0, 1)
                        composer.p(false)
                    } else if (current is WorkoutSearchUiState.Loading) {
                        composer.W(-34688260)
                        FullScreenLoading(f0.m.b.e(), null, composer, 0, 2)
                        composer.p(false)
                    } else if (current is WorkoutSearchUiState.Empty) {
                        composer.W(-34684803)
                        val recent = recentQueries.value
                        val popular = popularQueries.value
                        // Unlike the other actions, this one is rebuilt only when L returns the
                        // marker, not on a viewModel change; its captured values are just
                        // searchQuery and the mode 3.
                        var queryAction = composer.L()
                        if (queryAction == empty) {
                            queryAction = WorkoutSearchQueryAction(searchQuery, 3)
                            composer.h0(queryAction)
                        }
                        WorkoutSearchSuggestions(recent, popular, queryAction as Function1<String, Unit>, composer, 384)
                        composer.p(false)
                    } else if (current is WorkoutSearchUiState.SearchResult) {
                        composer.W(-34680022)
                        val result = uiState.value as? WorkoutSearchUiState.SearchResult
                        WorkoutSearchResults(result?.results, onResultAction, composer, 0)
                        composer.p(false)
                    } else {
                        // PaginatedSearchResult is the last handled workout state; any state
                        // outside the five handled types throws xr.p_2(0).
                        if (current !is WorkoutSearchUiState.PaginatedSearchResult) {
                            composer.W(-34692617)
                            composer.p(false)
                            throw xr.p_2(0)
                        }
                        composer.W(-34672512)
                        // The paged data comes from viewModel.getPagingResults() passed through
                        // ea.d_2.a with the composer; the results list held in uiState is not used
                        // here.
                        WorkoutPaginatedSearchResults(ea.d_2.a(viewModel.getPagingResults(), composer), onResultAction, composer, 8)
                        composer.p(false)
                    }
                    // This p(true) follows the a0 call that opened the container node, after
                    // whichever sub-view was emitted.
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
            else -> {
                // The recipe branch repeats the workout layout and flag logic step for step, with
                // the recipe view model, its state types and its action classes.
                val viewModel = this.viewModel as RecipeSearchViewModel
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.f(padding)) 4 else 2)
                }
                if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                    val modifier = h0_2.g(t0_2.b, padding)
                    val measurePolicy = f0.j_2.d(h1.b_2.a, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = w3_2.p0(modifier, composer)
                    val nodeConstructor = h2.f_2.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    t0.i_2.u(measurePolicy, h2.f_2.e, composer)
                    t0.i_2.u(localMap, h2.f_2.d, composer)
                    t0.i_2.o(composer, compositeKeyHash, h2.f_2.f)
                    t0.i_2.r(composer, h2.f_2.g)
                    t0.i_2.u(materializedModifier, h2.f_2.c, composer)
                    val viewModelChanged = composer.h(viewModel)
                    var resultAction = composer.L()
                    val empty = t0.n.a
                    if (viewModelChanged || resultAction == empty) {
                        resultAction = RecipeSearchViewModelAction(viewModel, 2)
                        composer.h0(resultAction)
                    }
                    val onResultAction = resultAction as Function2<Any?, Any?, Unit>
                    hasQuery.value = !viewModel.getSearchQuery().isEmpty()
                    val state = uiState.value
                    val showList: Boolean
                    // Same derivation as in workout mode: Loading hides the list, and SearchResult
                    // shows it only with results or a non-empty query.
                    if (state !is RecipeSearchUiState.Loading) {
                        if (state is RecipeSearchUiState.SearchResult) {
                            val result = uiState.value as? RecipeSearchUiState.SearchResult
                            val results = result?.results
                            val hasResults = results != null && !results.isEmpty()
                            showList = hasResults || hasQuery.value
                        } else {
                            showList = true
                        }
                    } else {
                        showList = false
                    }
                    listVisible.value = showList
                    val current = uiState.value
                    if (current is RecipeSearchUiState.Error) {
                        composer.W(1610310599)
                        val changedForRetry = composer.h(viewModel)
                        var retryAction = composer.L()
                        if (changedForRetry || retryAction == empty) {
                            retryAction = RecipeSearchRetryAction(viewModel, 1)
                            composer.h0(retryAction)
                        }
                        FullScreenError(null, retryAction as Function0<Unit>, composer, 0, 1)
                        composer.p(false)
                    } else if (current is RecipeSearchUiState.Loading) {
                        composer.W(1610313156)
                        FullScreenLoading(f0.m.b.e(), null, composer, 0, 2)
                        composer.p(false)
                    } else if (current is RecipeSearchUiState.Empty) {
                        composer.W(1610316581)
                        val recent = recentQueries.value
                        val popular = popularQueries.value
                        var queryAction = composer.L()
                        // As in workout mode, this action is built only when L returns the marker;
                        // it wraps searchQuery with the mode 4.
                        if (queryAction == empty) {
                            queryAction = RecipeSearchPredicateFunction(searchQuery, 4)
                            composer.h0(queryAction)
                        }
                        RecipeSearchSuggestions(recent, popular, queryAction as Function1<String, Unit>, composer, 384)
                        composer.p(false)
                    } else {
                        // Recipe mode has no paginated state, so any state other than Error,
                        // Loading, Empty or SearchResult throws xr.p_2(0).
                        if (current !is RecipeSearchUiState.SearchResult) {
                            composer.W(1610309023)
                            composer.p(false)
                            throw xr.p_2(0)
                        }
                        composer.W(1610321272)
                        val result = uiState.value as? RecipeSearchUiState.SearchResult
                        // A null cast result or a null results list is passed through as null to
                        // RecipeSearchResults.
                        RecipeSearchResults(result?.results, onResultAction, composer, 0)
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    // Reached only when O returns false, so neither flag is updated on this pass.
                    composer.R()
                }
            }
        }
    }
}
