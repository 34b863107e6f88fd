package com.evvenix.sweatwithkayla.utils.extensions

import java.util.Locale

/**
 * String helpers.
 */
object StringExtensions {

    /**
     * "weight" gives "Weight"; the rest of the text is left as it is.
     */
    @JvmStatic
    fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
