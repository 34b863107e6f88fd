package com.evvenix.sweatwithkayla.foodandnutrition.searchandfilter

/**
 * Tests a search text against query, ignoring case. kind 4 matches the same text; any other kind
 * matches a text that starts with the query, as a suggestion for it.
 */
class RecipeSearchPredicateFunction(private val query: String, private val kind: Int) : (Any?) -> Boolean {

    override fun invoke(text: Any?): Boolean {
        val value = text as? String ?: return false
        return when (kind) {
            4 -> value.equals(query, ignoreCase = true)
            else -> value.startsWith(query, ignoreCase = true)
        }
    }
}
