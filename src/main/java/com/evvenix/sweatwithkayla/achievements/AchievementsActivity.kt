/*
 * Shows the navigation bar with a back button and puts the achievements list fragment into the
 * container. On first creation, onCreate adds the fragment. After recreation the fragment manager
 * restores the existing one, so no second copy is added. AllAchievementsActivity extends this
 * screen.
 */
package com.evvenix.sweatwithkayla.achievements

import android.os.Bundle
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.activity.ActivityAchievementsFragment
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * Every achievement, in its categories, earned or not; a badge opens large when tapped.
 */
open class AchievementsActivity : SweatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.achievements_activity,
            NavigationBar.Builder()
                .title(R.string.achievements_title)
                .titleAlwaysVisible()
                .backButton(AchievementsClickListener(this, 0))
                .build(this)
        )
        if (savedInstanceState == null) {
            getAchievements()
        }
    }

    /**
     * Loads the achievements again, into a fresh list.
     */
    fun getAchievements() {
        // Each call builds a new fragment and hands it this screen's navigation bar.
        val fragment = ActivityAchievementsFragment()
        fragment.setNavigationBar(navigationBar)
        // Replacing under the same tag swaps out any earlier list. Allowing state loss lets the
        // commit run even after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.achievements_container, fragment, TAG_LIST)
            .commitAllowingStateLoss()
    }

    fun onBackClicked() {
        navigateBack()
    }

    companion object {
        private const val TAG_LIST = "achievements"
    }
}
