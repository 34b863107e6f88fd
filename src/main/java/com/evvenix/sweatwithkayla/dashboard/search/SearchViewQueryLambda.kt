package com.evvenix.sweatwithkayla.dashboard.search

import com.evvenix.sweatwithkayla.ui.components.navigation.SearchView
import t0.u0_2

/**
 * Fills the search view once with the capitalised initial query, or clears it when a clear is pending.
 */
class SearchViewQueryLambda(
    val query: String,
    val pendingClear: u0_2<Boolean>,
    val submitted: u0_2<Boolean>,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = run {
        val view: SearchView = p1 as SearchView
        // The initial query wins over a pending clear, and only once: submitted is set after the
        // first fill, and a blank query never fills.
        if (!submitted.value && query.isNotBlank()) {
            // Only the first character is uppercased, e.g. "yoga mat" becomes "Yoga mat".
            view.setQuery(query.replaceFirstChar(Char::uppercase), true)
            submitted.value = true
        } else if (pendingClear.value) {
            view.setQuery("", false)
            // The flag is reset so the clear runs once per request.
            pendingClear.value = false
        }
        Unit
    }
}
