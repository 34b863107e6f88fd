/*
 * Fills four tab strips from a data-bound layout with one, two, four and five numbered tabs.
 * Strips with more than three tabs are switched to scrollable mode before their tabs are added.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ComponentActivityTabBinding
import com.evvenix.sweatwithkayla.ui.components.TabLayout
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the tab strip, with one, two, four and five tabs; strips with more
 * tabs than fit scroll sideways.
 */
class TabsActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ComponentActivityTabBinding = setContentViewWithNavigationBarDatabinding(
            R.layout.component_activity_tab,
            NavigationBar.Builder()
                .title("Tabs")
                .titleAlwaysVisible()
                .backButton(TaggedClickListener(this, 2))
                .build(this)
        )
        addTabs(binding.tablayout1, 1)
        addTabs(binding.tablayout2, 2)
        addTabs(binding.tablayout4, 4)
        addTabs(binding.tablayout5, 5)
    }

    fun onNavigationClicked() {
        navigateBack()
    }

    /**
     * The Material constants are fully qualified because the imported TabLayout is the app's own
     * class. For example, count 4 gives MODE_SCROLLABLE and count 2 gives MODE_FIXED. Tabs are
     * named "Tab 1" up to "Tab count".
     */
    private fun addTabs(tabLayout: TabLayout, count: Int) {
        tabLayout.tabMode = if (count > 3) com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE else com.google.android.material.tabs.TabLayout.MODE_FIXED
        for (i in 1..count) {
            tabLayout.addTab(tabLayout.newTab().setText("Tab $i"))
        }
    }

}
