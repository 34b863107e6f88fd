/*
 * Shows tag and badge views built in code, stacked in a scrolling column under a fixed bar. The
 * nested add helper gives every view the same margins. Three tags show the default look, a new
 * fill colour and an outlined look, and two badges hold a number and a word.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.ui.components.Badge
import com.evvenix.sweatwithkayla.ui.components.Tag
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for tags (pink, recoloured and outlined) and badges (counts and
 * words).
 */
class TagsAndBadgesActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigationBar = NavigationBar.Builder()
            .title("Tags and badges")
            .titleAlwaysVisible()
            .backButton(TaggedClickListener(this, 3))
            .build(this)
        val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        // Wrap-content width lets each tag or badge keep its own size. Margins go on start, top
        // and end but not bottom, so views are one margin apart and the last has no space under
        // it.
        fun add(view: View) {
            container.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, margin, margin, 0)
            })
        }
        add(Tag(this).apply { text = "New" })
        // Only the fill changes here; the text colour stays the default.
        add(Tag(this).apply {
            text = "Beta"
            setColor(ContextCompat.getColor(context, R.color.primary_aubergine))
        })
        // A white fill with a pink stroke and pink text gives the outlined look.
        add(Tag(this).apply {
            text = "Outlined"
            setColor(ContextCompat.getColor(context, R.color.white))
            setStrokeColor(ContextCompat.getColor(context, R.color.primary_pink))
            setTextColor(ContextCompat.getColor(context, R.color.primary_pink))
        })
        // One badge holds a short number and the other a whole word, showing how the badge sizes
        // to its text.
        add(Badge(this).apply { text = "3" })
        add(Badge(this).apply { text = "Dumbbells" })
        // The scroll view gets height 0 with weight 1, so it fills the space under the bar.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(NestedScrollView(context).apply { addView(container) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    fun onNavigationClicked() {
        navigateBack()
    }

}
