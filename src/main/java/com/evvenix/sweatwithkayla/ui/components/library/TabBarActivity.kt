/*
 * Fills two tab bars from a data-bound layout with fixed titles, three tabs in the wide one and
 * two in the narrow one, under a bar with a back button.
 */
package com.evvenix.sweatwithkayla.ui.components.library

import android.os.Bundle
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.ComponentActivityTabBarBinding
import com.evvenix.sweatwithkayla.ui.components.TabBar
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Components library page for the tab bar: a wide one with three tabs and a narrow one with two.
 */
class TabBarActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ComponentActivityTabBarBinding = setContentViewWithNavigationBarDatabinding(
            R.layout.component_activity_tab_bar,
            NavigationBar.Builder()
                .title("Tab bar")
                .titleAlwaysVisible()
                .backButton(TaggedClickListener(this, 0))
                .build(this)
        )
        binding.title.text = "Tabs share the width evenly"
        addTabs(binding.tabBar, "Workouts", "Food", "Progress")
        addTabs(binding.tabBarSmallWidth, "Day", "Week")
    }

    fun onNavigationClicked() {
        navigateBack()
    }

    /**
     * Adds one tab per title in argument order. An empty vararg adds none.
     */
    private fun addTabs(tabBar: TabBar, vararg titles: String) {
        for (title in titles) {
            tabBar.addTab(tabBar.newTab().setText(title))
        }
    }

}
