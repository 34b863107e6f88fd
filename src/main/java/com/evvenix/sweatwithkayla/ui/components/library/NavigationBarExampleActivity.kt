/*
 * Shows a bar whose title and divider fade in as a column of text scrolls. The content comes from
 * a layout resource, and this code fills its container with two toggle buttons and twenty
 * paragraphs. Once the content is in place, the bar is hooked to the layout's scroll view so its
 * look follows the scroll position.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * A screen with a navigation bar over scrolling content: the title and the divider fade in as the
 * content scrolls, unless the buttons at the top have set them always visible.
 */
class NavigationBarExampleActivity : SweatActivity() {

    companion object {
        private const val PARAGRAPHS = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is put under this bar, which becomes the activity's navigationBar that is
        // used at the end of onCreate.
        setContentViewWithNavigationBar(
            R.layout.component_activity_navigation_bar_example,
            NavigationBar.Builder()
                .title("Navigation bar example")
                .backButton { navigateBack() }
                .build(this)
        )
        val container = findViewById<LinearLayout>(R.id.container)
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        fun addButton(text: String, listener: View.OnClickListener) {
            container.addView(Button(this).apply {
                this.text = text
                setOnClickListener(listener)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = margin
            })
        }
        // Each toggle gets its own listener with a different tag; both take this activity.
        addButton("Toggle title always visible", NavigationBarToggleListener(this, 0))
        addButton("Toggle divider always visible", NavigationBarToggleListener(this, 1))
        // Twenty paragraphs give the page enough length to scroll past the bar's strip.
        for (i in 1..PARAGRAPHS) {
            container.addView(SweatTextView(this).apply {
                text = "Paragraph $i. Scroll the page to see the title and the divider of the bar fade in."
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = margin
            })
        }
        // The setter also calls onScroll with the current scrollY, so the bar matches the starting
        // position at once. For example, a scroll of half the strip height sets the title and
        // divider alpha to 0.5 unless they are always visible. The ?. skips the hookup if
        // navigationBar is null.
        navigationBar?.setNestedScrollViewScrollListener(findViewById<NestedScrollView>(R.id.scroll_view))
    }

}
