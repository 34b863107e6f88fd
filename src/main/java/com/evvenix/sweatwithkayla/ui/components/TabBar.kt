/*
 * Sets up a Material tab strip once, at construction, and changes nothing after that: tabs sit in
 * fixed mode with fill gravity, and it sets text and indicator colours.
 */
package com.evvenix.sweatwithkayla.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.evvenix.sweatwithkayla.R

/**
 * Tabs that share the width evenly, for a few fixed choices.
 */
class TabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.tabs.TabLayout(context, attrs) {

    init {
        tabMode = MODE_FIXED
        tabGravity = GRAVITY_FILL
        // The first colour is for unselected tabs and the second for the selected one.
        setTabTextColors(
            ContextCompat.getColor(context, R.color.text_body_secondary),
            ContextCompat.getColor(context, R.color.text_body_primary)
        )
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.primary_pink))
    }
}
