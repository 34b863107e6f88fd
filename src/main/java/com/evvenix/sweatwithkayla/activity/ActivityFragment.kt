/*
 * Hosts two tabs, progress and achievements, inside a layout wrapped by a navigation bar. It
 * switches between them by hiding one child fragment and showing the other. Each child is created
 * and added under its class-name tag the first time its tab is shown. On later view creations, a
 * child still held by childFragmentManager is found again by that tag. A change to a different tab
 * logs an inner-tab AppEvent and a Segment screen event, and the view always opens on Progress.
 */
package com.evvenix.sweatwithkayla.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.analytics.SegmentHelper
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.FragmentActivityBinding
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.ui.components.navigation.NavBarUtils
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

class ActivityFragment : BaseFragment() {

    lateinit var binding: FragmentActivityBinding
    /**
     * Both are null until their tab is first shown or until they are found by tag in onCreateView.
     */
    private var activityProgressFragment: ActivityProgressFragment? = null
    private var activityAchievementsFragment: ActivityAchievementsFragment? = null
    /**
     * This holds a Tab ordinal, so TabLayout positions must follow the enum order: 0 is progress,
     * 1 is achievements.
     */
    private var currentTabSelected = Tab.PROGRESS.ordinal

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val navigationBar = NavigationBar.Builder()
            .setTitle(R.string.activity, true)
            .build(sweatActivity).apply {
                // binding is assigned inside apply, so it is ready before the tab listener below
                // uses it.
                binding = NavBarUtils.inflateWithNavBar(inflater, R.layout.fragment_activity, this)

                NavBarUtils.attachContent(this, binding.contentContainer)
            }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Analytics fire only when the position differs from the tab on screen, so a
                // selection that lands on the current tab logs nothing.
                if (tab.position != currentTabSelected) {
                    trackTabSelected(tab.position)

                    when (tab.position) {
                        Tab.PROGRESS.ordinal -> {
                            SegmentHelper.track("Progress Dashboard Viewed")
                        }
                        Tab.ACHIEVEMENTS.ordinal -> {
                            SegmentHelper.track("Achievements List Viewed")
                        }
                    }
                }
                // showTab runs even when the tab has not changed; it then just re-shows the
                // current child.
                showTab(tab.position)
            }
        })

        // After the view is recreated, this looks up children already held by childFragmentManager
        // so they are reused instead of added twice.
        activityProgressFragment = childFragmentManager
            .findFragmentByTag(ActivityProgressFragment::class.java.name) as? ActivityProgressFragment
        activityAchievementsFragment = childFragmentManager
            .findFragmentByTag(ActivityAchievementsFragment::class.java.name) as? ActivityAchievementsFragment
        // This shows Progress directly, without going through the listener, so the inner-tab
        // AppEvent is not logged here; only the Segment event below is sent.
        showTab(Tab.PROGRESS.ordinal)

        SegmentHelper.track("Progress Dashboard Viewed")

        navigationBar.setBackgroundColor(requireContext().getColor(R.color.color_white))

        // The navigation bar view, not binding.root, becomes the fragment's root view.
        return navigationBar
    }

    /**
     * One transaction hides the other child and then shows this tab's child, or adds a new one if
     * it has not been created yet.
     */
    private fun showTab(tabPosition: Int) {
        childFragmentManager.beginTransaction().also {  transaction ->
            when (tabPosition) {
                Tab.PROGRESS.ordinal -> {
                    activityAchievementsFragment?.let(transaction::hide)

                    activityProgressFragment?.also {
                        transaction.show(it)
                    } ?: run {
                        ActivityProgressFragment().let { fragment ->
                            transaction.add(
                                R.id.tab_content_container,
                                fragment,
                                ActivityProgressFragment::class.java.name
                            )

                            // The new fragment is cached right away, so the next switch hides or
                            // shows it instead of adding a second one.
                            activityProgressFragment = fragment
                        }
                    }
                }
                Tab.ACHIEVEMENTS.ordinal -> {
                    activityProgressFragment?.let(transaction::hide)

                    activityAchievementsFragment?.also {
                        transaction.show(it)
                    } ?: run {
                        ActivityAchievementsFragment().also { fragment ->
                            transaction.add(
                                R.id.tab_content_container,
                                fragment,
                                ActivityAchievementsFragment::class.java.name
                            )

                            activityAchievementsFragment = fragment
                        }
                    }
                }
            }
        }.commit()

        // This is updated after commit is called, so the next onTabSelected compares against this
        // tab.
        currentTabSelected = tabPosition
    }

    private fun trackTabSelected(position: Int) {
        AppEvent.Builder("SWTAppEventActivityInnerTabs").apply {
            // The enum name is lowercased, giving "progress" or "achievements"; position must be a
            // valid Tab index.
            addParameter("SWTAppEventParameterTab", Tab.entries[position].name.lowercase())
            EventLogger.log(build(), false)
        }
    }

    /**
     * This re-sends the inner-tab event for the tab now on screen without changing the selection.
     */
    fun trackCurrentTab() {
        trackTabSelected(currentTabSelected)
    }

    /**
     * Resetting lets the next view start on Progress; tab fragments still held by
     * childFragmentManager are found again by tag in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activityProgressFragment = null
        activityAchievementsFragment = null
        currentTabSelected = Tab.PROGRESS.ordinal
    }

    enum class Tab {
        PROGRESS,
        ACHIEVEMENTS
    }
}
