/*
 * Drives one toolbar from a data-bound layout with buttons added under it. Each of four buttons
 * holds a listener that lays out the toolbar in a different way, and two more buttons use a second
 * listener type with tags 0 and 1. Every layout shares one item listener, and the first layout is
 * applied by hand at the end so the toolbar starts filled.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ComponentActivityToolbarsBinding
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the toolbar: one toolbar, and buttons that give it each of the demo
 * layouts (ToolbarClickListener) or hide and show its items (ToolbarPositionClickListener). A tap
 * on a toolbar item shows a toast.
 */
class ToolBarsActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ComponentActivityToolbarsBinding = setContentViewWithNavigationBarDatabinding(
            R.layout.component_activity_toolbars,
            NavigationBar.Builder()
                .title("Toolbars")
                .titleAlwaysVisible()
                .backButton(ToolBarsClickListener(this, 0))
                .build(this)
        )
        // One item listener is shared by all four layouts, so every toolbar item reports to the
        // same place.
        val itemListener = ToolBarsClickListener(this, 1)
        // The cast throws if the layout's root is not a LinearLayout. The buttons are added after
        // the views already in the layout.
        val container = binding.root as LinearLayout
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        fun add(text: String, listener: View.OnClickListener) {
            container.addView(Button(this).apply {
                this.text = text
                setOnClickListener(listener)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(margin, margin, margin, 0)
            })
        }
        // Kept in a variable so the last line of onCreate can run it directly.
        val firstLayout = ToolbarClickListener(binding, itemListener, 0)
        add("Icons left and right", firstLayout)
        add("Three icons", ToolbarClickListener(binding, itemListener, 1))
        add("Three labels", ToolbarClickListener(binding, itemListener, 2))
        add("Icons and a label", ToolbarClickListener(binding, itemListener, 3))
        add("Hide items", ToolbarPositionClickListener(binding, 0))
        add("Show items", ToolbarPositionClickListener(binding, 1))
        // Calling onClick directly applies the first layout before any button is tapped. The
        // toolbar view is passed as the clicked view.
        firstLayout.onClick(binding.toolbar)
    }

}
