package com.evvenix.sweatwithkayla.dashboard.search

import t0.u0_2

/**
 * Clears the entered query and forwards the selected text; both modes behave the same.
 */
class SearchQueryChangeHandler(
    private val onQueryChanged: Function1<String, Unit>,
    private val query: u0_2<String>,
    private val mode: Int
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        when (mode) {
            0 -> {
                // The query is cleared before the callback runs; the callback receives the chosen
                // text it, never the cleared value.
                query.value = ""
                onQueryChanged.invoke(it)
            }
            else -> {
                query.value = ""
                onQueryChanged.invoke(it)
            }
        }
    }
}
