/*
 * Builds a demo screen in code: a check box and a four-section progress bar in a scroll view under
 * a navigation bar. The check box's listener is the only link between the two. Checking it sets
 * the bar's fill to 1, and unchecking it puts the fill back to 0.5, the value the bar starts with.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.CheckBox
import com.evvenix.sweatwithkayla.ui.components.SectionalProgressBar
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the controls and indicators: a check box and a sectioned progress
 * bar that the check box fills and empties.
 */
class ControlsAndIndicatorsActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationBar = NavigationBar.Builder()
            .title("Controls and indicators")
            .titleAlwaysVisible()
            .backButton { navigateBack() }
            .build(this)
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        val progress = SectionalProgressBar(this).apply {
            // The bar is split into four sections.
            setSectionCount(4)
            // Starts at 0.5, the same value the check box goes back to when unchecked, so
            // unchecking restores the first look.
            fillPercentage = 0.5f
        }
        val checkBox = CheckBox(this).apply {
            text = "Fill the progress bar"
            // The lambda captures progress, which is why the bar is created before the check box.
            setOnCheckedChangeListener { _, checked -> progress.fillPercentage = if (checked) 1f else 0.5f }
        }
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(checkBox, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, margin, margin, 0)
            })
            // The height is a fixed 8dp dimension rather than wrap content, so the bar keeps that
            // thickness.
            addView(progress, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dimen_8dp)).apply {
                setMargins(margin, margin, margin, 0)
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(NestedScrollView(context).apply { addView(container) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

}
