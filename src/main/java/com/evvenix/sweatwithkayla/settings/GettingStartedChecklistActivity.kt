/*
 * Builds the getting-started checklist as a column of inflated rows and hands each row tap to a
 * GettingStartedClickListener with that row's number. The rows are rebuilt on every onResume from
 * the seen flags in GlobalApp, so a flag set while an item was open shows as a tick on return. The
 * companion functions handle the program, goals and community rows. Each one sets its flag, opens
 * TutorialActivity with that section's tips and logs an analytics event naming the item.
 */
package com.evvenix.sweatwithkayla.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.OnboardingChecklistItemBinding
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.onboarding.TutorialActivity
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar

/**
 * The getting-started checklist: the tutorials, short tours of the program, goals and community,
 * the getting-started guide and the support chat. An item the user has opened is ticked.
 */
class GettingStartedChecklistActivity : SweatActivity() {

    /**
     * Each tips list is built on first use and kept for the life of the activity; the cast relies
     * on TutorialTipsProvider returning ImageTip items.
     */
    @Suppress("UNCHECKED_CAST")
    private val programTips by lazy { TutorialTipsProvider(this, 0).invoke() as List<TutorialActivity.ImageTip> }
    @Suppress("UNCHECKED_CAST")
    private val goalsTips by lazy { TutorialTipsProvider(this, 1).invoke() as List<TutorialActivity.ImageTip> }
    @Suppress("UNCHECKED_CAST")
    private val communityTips by lazy { TutorialTipsProvider(this, 2).invoke() as List<TutorialActivity.ImageTip> }

    private lateinit var items: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.getting_started_checklist_activity,
            NavigationBar.Builder()
                .title(R.string.getting_started_title)
                .titleAlwaysVisible()
                .backButton(GettingStartedClickListener(this, 0))
                .build(this)
        )
        items = findViewById(R.id.getting_started_items)
    }

    override fun onResume() {
        super.onResume()
        // Ticks are read again whenever the user comes back from an item.
        items.removeAllViews()
        addItem(R.string.getting_started_tutorials, GlobalApp.isGscSeenTutorial(), 1)
        addItem(R.string.getting_started_program, GlobalApp.isGscSeenPrograms(), 2)
        addItem(R.string.getting_started_goals, GlobalApp.isGscSeenGoals(), 3)
        addItem(R.string.getting_started_community, GlobalApp.isGscSeenCommunity(), 4)
        // The two support rows have no seen flag, so they are never ticked.
        addItem(R.string.getting_started_support, false, 5)
        addItem(R.string.support_live_chat, false, 6)
    }

    private fun addItem(@StringRes text: Int, done: Boolean, action: Int) {
        // Inflated straight into items with attach set to true, so the rows appear in the order of
        // the addItem calls.
        val binding = OnboardingChecklistItemBinding.inflate(LayoutInflater.from(this), items, true)
        binding.checkListItem.setText(text)
        binding.checkBox.isChecked = done
        // Disabled so the box only shows state; taps go to the whole row through the click
        // listener below.
        binding.checkBox.isEnabled = false
        binding.root.setOnClickListener(GettingStartedClickListener(this, action))
    }

    fun onBackButtonClicked() {
        navigateBack()
    }

    private fun openTips(tips: List<TutorialActivity.ImageTip>) {
        // The tips are copied into an ArrayList because putParcelableArrayListExtra takes only
        // that type.
        launchActivity(
            Intent(this, TutorialActivity::class.java)
                .putParcelableArrayListExtra(TutorialActivity.EXTRA_IMAGE_TIPS, ArrayList(tips)),
            false
        )
    }

    companion object {
        /**
         * JvmStatic so Java code can call it directly; the item string becomes the event's item
         * parameter.
         */
        @JvmStatic
        fun trackChecklistItemClick(item: String) {
            EventLogger.log(
                AppEvent.Builder("SWKAppEventNameGettingStartedChecklistItem")
                    .addField("SWKAppEventParameterItem", item)
                    .build()
            )
        }

        @JvmStatic
        fun onProgramItemClicked(activity: GettingStartedChecklistActivity) {
            // The flag is set before the tutorial opens, so the tick is already there when
            // onResume rebuilds the rows on return.
            GlobalApp.markProgramsSeen()
            activity.openTips(activity.programTips)
            trackChecklistItemClick("program")
        }

        @JvmStatic
        fun onGoalsItemClicked(activity: GettingStartedChecklistActivity) {
            GlobalApp.markGoalsSeen()
            activity.openTips(activity.goalsTips)
            trackChecklistItemClick("goals")
        }

        @JvmStatic
        fun onCommunityItemClicked(activity: GettingStartedChecklistActivity) {
            GlobalApp.markCommunitySeen()
            activity.openTips(activity.communityTips)
            trackChecklistItemClick("community")
        }
    }
}
