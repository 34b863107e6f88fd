package com.evvenix.sweatwithkayla.ui.components.navigation

import android.content.Context
import android.util.AttributeSet
import com.evvenix.sweatwithkayla.R

/**
 * The search box of the search screens: open from the start (not collapsed to an icon) and
 * without the system's underline.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.SearchView(context, attrs) {

    init {
        isIconified = false
        setIconifiedByDefault(false)
        findViewById<android.view.View>(R.id.search_plate)?.background = null
    }
}
