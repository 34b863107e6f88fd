/*
 * Builds a two-tab dashboard inside the given LinearLayout. Assigning dashboardItems appends a
 * TabLayout, a 1dp underline and two vertical columns (My Program and Browse), each filtered by
 * item code name and sorted by itemDisplayOrder. Tab selection shows one column and hides the
 * other, and logs a tab-tap analytics event once per tab, tracked by flags in the companion
 * object. Assigning communityEvent puts a banner at the top of the My Program column, whether it
 * arrives before or after that column exists.
 */
package com.evvenix.sweatwithkayla.dashboard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.onDemandWorkouts
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.dashboard.DashboardFragment
import com.evvenix.sweatwithkayla.dashboard.filterworkouts.FilterWorkoutsActivity
import com.evvenix.sweatwithkayla.dashboard.items.OtherWorkouts
import com.evvenix.sweatwithkayla.entities.CommunityEvent
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView

/**
 * Creates a dashboard list made of two tabs. Tabs show only the DashboardItems related to them. DashboardItems are
 * added to the list in an order defined by [itemDisplayOrder].
 */
class TabListStacker(
    private val dashboardFragment: DashboardFragment,
    private val dashboardList: LinearLayout
) {
    /**
     * These flags live in the companion, so every TabListStacker instance shares them; once a
     * tab's tap event has been logged, later instances skip it too.
     */
    companion object {
        private var isMyProgramTabTapEventFired = false
        private var isBrowseTabTapEventFired = false
    }

    /**
     * Set only by addTabs and null until then, so addEventBanner does nothing before the columns
     * are built.
     */
    private var myProgramsColumn: LinearLayout? = null
    private var tabLayout: TabLayout? = null

    /**
     * Each assignment runs addTabs, which appends tabs and columns to dashboardList; if the
     * fragment has no context, nothing is built.
     */
    var dashboardItems: List<DashboardItem>? = null
        set(value) {
            field = value
            this.dashboardFragment.context?.let { addTabs(it) }
        }

    /**
     * Assigning null adds nothing; a value set before the columns exist is picked up later by the
     * addEventBanner call in addTabs.
     */
    var communityEvent: CommunityEvent? = null
        set(value) {
            field = value
            addEventBanner()
        }

    /**
     * Index 0 places the banner above the column's items; both the column and the event must be
     * non-null.
     */
    private fun addEventBanner() {
        myProgramsColumn?.let { column ->
            communityEvent?.let { event -> column.addView(dashboardFragment.getEventBanner(event), 0) }
        }
    }

    /**
     * The button goes at index 0 with z = 1 so it draws over the next child, the first card, whose
     * top margin becomes -32dp and slides up beneath it. If the column has no card, getChildAt(1)
     * is null and no margin changes.
     */
    private fun addFilterWorkoutsButton(context: Context, layout: LinearLayout) {
        val filterButton =
            (LayoutInflater.from(context)).inflate(R.layout.filter_workouts_button, layout, false)
        filterButton.z = 1f
        filterButton.setOnClickListener {
            FilterWorkoutsActivity.launch(context)
            EventLogger.log("SWKAppEventNameWorkoutFilterViewed")
        }
        layout.addView(filterButton, 0)
        val firstWorkoutCard = layout.getChildAt(1)
        val lp = firstWorkoutCard?.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.topMargin = - context.resources.getDimensionPixelSize(R.dimen.dimen_32dp)
    }

    /**
     * The addView order fixes the vertical layout: tabs, underline, My Program column, Browse
     * column; both columns are added and the selection logic hides one.
     */
    private fun addTabs(context: Context) {
        tabLayout = TabLayout(context)
        val tabLayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(
                R.dimen.dimen_54dp))
        this.dashboardList.addView(tabLayout, tabLayoutParams)

        tabLayout?.let {
            // The first tab added takes position 0 and the second position 1, matching
            // MY_PROGRAM_TAB and BROWSE_TAB.
            createTab(it, R.string.my_program)
            createTab(it, R.string.browse_tab_title)
            it.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.sweat_black))

            it.setTabRippleColorResource(R.color.ripple_color)
        }

        val tabUnderline = View(context)
        tabUnderline.setBackgroundColor(ContextCompat.getColor(context, R.color.tab_unselected_underline_color))
        this.dashboardList.addView(tabUnderline, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.dimen_1dp)))

        myProgramsColumn = createColumnByFilter(context) { isDashboardItemInMyProgramsTab(it.codeName) }
        this.dashboardList.addView(myProgramsColumn)
        val browseColumn = createColumnByFilter(context) { isDashboardItemInBrowseTab(it.codeName) }
        addFilterWorkoutsButton(context, browseColumn)
        this.dashboardList.addView(browseColumn)

        // Covers a communityEvent that was assigned before dashboardItems, when no column existed
        // yet.
        addEventBanner()

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // no action needed
            }

            // Unselecting hides the old tab's column while onTabSelected shows the new one, so one
            // column stays visible.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                when (tab.position) {
                    DashboardTab.MY_PROGRAM_TAB.position -> showColumn(myProgramsColumn, false)
                    DashboardTab.BROWSE_TAB.position -> showColumn(browseColumn, false)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    DashboardTab.MY_PROGRAM_TAB.position -> {
                        showColumn(myProgramsColumn, true)
                        fireTabTapEvent("my_program", { isMyProgramTabTapEventFired = it }, { isMyProgramTabTapEventFired })
                    }
                    DashboardTab.BROWSE_TAB.position -> {
                        showColumn(browseColumn, true)
                        fireTabTapEvent("browse", { isBrowseTabTapEventFired = it }, { isBrowseTabTapEventFired })
                    }
                }
            }

            // The getter and setter lambdas let one helper read and write either companion flag;
            // the event is logged only while the flag is false.
            private fun fireTabTapEvent(type: String, setIsFiredFunc: (Boolean) -> Unit, getIsFiredFunc: () -> Boolean) {
                if (!getIsFiredFunc()) {
                    EventLogger.log(AppEvent.Builder("SWKAppEventNameDashboardTabTap")
                            .addField("SWKAppEventParameterType", type)
                            .build(), true)
                    setIsFiredFunc(true)
                }
            }

        })

        // TabLayout selects the first tab added before this listener exists, so selecting My
        // Program again is a reselect that runs no callback; hence each branch hides the other
        // column directly. For program-agnostic users, selecting Browse does fire onTabSelected,
        // so the browse flag is forced true to skip logging for this automatic selection and then
        // restored, leaving a real tap still logged.
        if (GlobalUser.isProgramAgnostic()) {
            val wasBrowseTabTapEventFired = isBrowseTabTapEventFired
            isBrowseTabTapEventFired = true
            this.selectTab(DashboardTab.BROWSE_TAB)
            isBrowseTabTapEventFired = wasBrowseTabTapEventFired
            this.showColumn(this.myProgramsColumn, false)
        } else {
            this.selectTab(DashboardTab.MY_PROGRAM_TAB)
            this.showColumn(browseColumn, false)
        }
    }

    /**
     * Items for which the fragment returns no view are skipped. Example: "favourites", "workouts",
     * "search" sort to search (-1), workouts (1), favourites (Int.MAX_VALUE).
     */
    private fun createColumnByFilter(context: Context, filterItem: (DashboardItem) -> Boolean): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            dashboardItems?.filter(filterItem)?.sortedBy { itemDisplayOrder(it.codeName) }?.forEach { item ->
                dashboardFragment.getDashboardItemView(item)?.let { view ->
                    when (item.codeName) {
                        "other_workouts", "workouts" -> {
                            // The meet_your_trainers view is nested inside the workouts card;
                            // singleOrNull yields null when there are zero or several such items,
                            // so nothing is nested then.
                            dashboardItems?.singleOrNull {it.codeName == "meet_your_trainers"}?.let { meetYourTrainerItem ->
                                dashboardFragment.getDashboardItemView(meetYourTrainerItem)?.let {(view as OtherWorkouts).addMeetTheTrainersItem(it) }
                            }
                        }
                    }
                    addView(view)

                    // Runs after addView, when the column has given the view
                    // LinearLayout.LayoutParams, which the cast below needs. Workout cards move up
                    // 20dp and on_demand gets z = 1 so it draws over the overlap.
                    if (onDemandWorkouts.isTestActive()) {
                        when (item.codeName) {
                            "other_workouts", "workouts" -> {
                                val params = view.layoutParams as LinearLayout.LayoutParams
                                params.topMargin = -context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
                                view.layoutParams = params
                            }
                            "on_demand" -> { view.z = 1f }
                        }
                    }
                }
            }
        }
    }

    private fun createTab(tabLayout: TabLayout, tabName: Int) {
        // Inflated with no parent; the colour state list lets selected and unselected tab text
        // differ.
        val tabTextView = LayoutInflater.from(tabLayout.context).inflate(R.layout.tab_text_view, null) as SweatTextView
        tabTextView.setTextColor(ContextCompat.getColorStateList(tabLayout.context, R.color.dashboard_tab_colors))
        val newTab = tabLayout.newTab()
        newTab.setText(tabName)
        newTab.customView = tabTextView
        tabLayout.addTab(newTab)
    }

    /**
     * on_demand belongs to Browse only while the on-demand test is active; null or unknown codes
     * return false.
     */
    private fun isDashboardItemInBrowseTab(codeName: String?): Boolean {
        return when (codeName) {
            "other_workouts", "workouts", "sweat_programs", "other_programs", "search", "favourites" -> true
            "on_demand" -> onDemandWorkouts.isTestActive()
            else -> false
        }
    }

    /**
     * meet_your_trainers stands alone here only for program-agnostic users; otherwise it shows up
     * only when nested in a workouts card.
     */
    private fun isDashboardItemInMyProgramsTab(codeName: String?): Boolean {
        return when (codeName) {
            "my_program", "start_program" -> true
            "meet_your_trainers" -> GlobalUser.isProgramAgnostic()
            else -> false
        }
    }

    /**
     * Lower values come first; unknown codes get Int.MAX_VALUE and go last, and sortedBy is
     * stable, so equal values keep their list order.
     */
    private fun itemDisplayOrder(codeName: String?): Int {
        return when(codeName) {
            "search" -> -1
            "on_demand" -> 0
            "workouts" -> 1
            "other_workouts" -> 2
            "other_programs" -> 3
            "sweat_programs" -> 4
            "start_program" -> 5
            "meet_your_trainers" -> 6
            else -> Int.MAX_VALUE
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden column takes no space; a null column is ignored.
     */
    private fun showColumn(column: LinearLayout?, visible: Boolean) {
        when {
            visible -> column?.visibility = View.VISIBLE
            !visible -> column?.visibility = View.GONE
        }
    }

    /**
     * Does nothing before addTabs has created tabLayout, or for INVALID_POSITION.
     */
    fun selectTab(tab: DashboardTab) {
        val tabs = tabLayout
        if (tabs != null && tab != DashboardTab.INVALID_POSITION) {
            tabs.selectTab(tabs.getTabAt(tab.position))
        }
    }

    /**
     * My Program is checked first; codes in neither tab leave the selection unchanged.
     */
    fun selectTabByDashboardItem(dashboardItemCode: String) {
        if (isDashboardItemInMyProgramsTab(dashboardItemCode)) {
            this.selectTab(DashboardTab.MY_PROGRAM_TAB)
        } else if (isDashboardItemInBrowseTab(dashboardItemCode)) {
            this.selectTab(DashboardTab.BROWSE_TAB)
        }
    }

    /**
     * position must equal the index at which addTabs adds each tab.
     */
    enum class DashboardTab(val position: Int){
         MY_PROGRAM_TAB(0),
         BROWSE_TAB(1),
         FAVOURITES_TAB(2),
         INVALID_POSITION(-1)
     }
 }
