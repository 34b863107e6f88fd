package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R

/**
 * The app's tab strip: dark text for the selected tab, grey for the others, and a pink indicator
 * under the selected one.
 */
class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.tabs.TabLayout(context, attrs) {

    init {
        setTabTextColors(
            ContextCompat.getColor(context, R.color.text_body_secondary),
            ContextCompat.getColor(context, R.color.text_body_primary)
        )
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.primary_pink))
    }
}
