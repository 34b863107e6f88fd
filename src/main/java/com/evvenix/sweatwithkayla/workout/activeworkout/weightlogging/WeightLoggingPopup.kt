/*
 * Shows a full-screen popup for one exercise with two tab-driven pages: weight entry at position 0
 * and history at position 1. show() packs the exercise and session values into the fragment
 * arguments. onPrepareContentView reads them, builds the pager and tabs, and keeps the ids in
 * fields that the adapter copies into each child fragment's arguments. When the popup is
 * dismissed, the weight-entry fragment is asked to save before the window state is reapplied.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evvenix.sweatwithkayla.databinding.WeightLoggingPopupBinding
import com.evvenix.sweatwithkayla.dialog.FullScreenPopup
import com.evvenix.sweatwithkayla.ui.widget.TabLayoutOnPageChangeCallback
import com.evvenix.sweatwithkayla.ui.widget.ViewPagerOnTabSelectedListener
import com.evvenix.sweatwithkayla.utils.WindowHelper
import com.evvenix.sweatwithkayla.utils.extensions.TabLayoutExtensions
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.WeightLoggingHistoryFragment

class WeightLoggingPopup : FullScreenPopup() {

    private lateinit var binding: WeightLoggingPopupBinding
    /**
     * Stays null when the popup has no arguments, which makes the save in onDismiss a no-op.
     */
    private var weightLoggingPagerAdapter: WeightLoggingPagerAdapter? = null
    private var activitySessionId: Long = 0
    private var exerciseId: Long = 0
    private var lapPosition: Int = 0
    private var isAssessmentWorkout: Boolean = false
    /**
     * Lives only as long as this popup instance, so the history event is sent at most once per
     * popup.
     */
    private var weightLoggingEventFired: Boolean = false

    override fun onPrepareContentView(inflater: LayoutInflater, container: FrameLayout, savedInstanceState: Bundle?) {

        val arguments = this.arguments
        // With no arguments nothing is inflated and the popup closes at once, leaving binding
        // uninitialised.
        if (arguments != null) {
            binding = WeightLoggingPopupBinding.inflate(inflater, container, true)


            whiteBar.setBackButtonAsClose(true)
            whiteBar.title = arguments.getString(ARG_EXERCISE_NAME, "")
            whiteBar.setTitleAlwaysVisible(true)

            val viewPager: ViewPager2 = binding.viewPager.apply {
                // With only two pages, a limit of one keeps both pages alive, so switching tabs
                // does not recreate the entry fragment and lose its input.
                offscreenPageLimit = 1
                // Swiping is disabled, so pages change only through the tab listener added below.
                isUserInputEnabled = false
            }
            weightLoggingPagerAdapter = WeightLoggingPagerAdapter(this).apply {
                viewPager.adapter = this
            }

            viewPager.registerOnPageChangeCallback(object : TabLayoutOnPageChangeCallback(binding.tabs) {
                override fun onPageSelected(position: Int) {
                    // The super call keeps the base callback's handling of the tab layout before
                    // the history-specific work.
                    super.onPageSelected(position)

                    if (position == POSITION_WEIGHT_LOGGING_HISTORY) {
                        WindowHelper.applyWindowState(viewPager.context, view)

                        // Track the history screen only the first time it is opened
                        if (!weightLoggingEventFired) {
                            val historySourceLocation = arguments.getString(ARG_WEIGHT_HISTORY_SOURCE_LOCATION, "")
                            WeightLoggingHistoryFragment.trackHistoryOpened(historySourceLocation, "weight_logging_screen" )
                            weightLoggingEventFired = true
                        }
                    }
                }
            })

            // These fields are the source for the child fragments' arguments in createFragment.
            activitySessionId = arguments.getLong(ARG_EXTRA_ACTIVITY_SESSION_ID, 0)
            exerciseId =  arguments.getLong(ARG_EXERCISE_ID, 0)
            lapPosition = arguments.getInt(ARG_EXTRA_LAP_POSITION, 0)
            isAssessmentWorkout = arguments.getBoolean(ARG_IS_ASSESSMENT, false)


            whiteBar.setDividerAlwaysVisible(true)
            binding.tabs.apply {
                addOnTabSelectedListener(ViewPagerOnTabSelectedListener(binding.viewPager, true))
                TabLayoutExtensions.configureTabs(this)
            }

        } else {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super so the current entry is saved while the popup is still attached; if
        // the entry page was never created, nothing is saved.
        weightLoggingPagerAdapter?.weightLoggingFragment?.saveWeightLog()
        WindowHelper.applyWindowState(context, activity?.window?.decorView)
        super.onDismiss(dialog)
    }

    /**
     * Declared inner so createFragment can read the popup's session, lap and assessment fields.
     */
    inner class WeightLoggingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        /**
         * Holds the most recently created entry fragment so the popup can trigger its save on
         * dismiss; only the adapter may set it.
         */
        var weightLoggingFragment: WeightLoggingFragment? = null
            private set

        /**
         * Position 1 builds the history page with just the exercise id; any other position builds
         * the entry page with session, lap and assessment values.
         */
        override fun createFragment(position: Int): Fragment =
            when (position) {
                POSITION_WEIGHT_LOGGING_HISTORY -> {
                    val fragment = WeightLoggingHistoryFragment()
                    fragment.arguments = Bundle().apply {
                        putLong(ARG_EXERCISE_ID, exerciseId)
                    }
                    fragment
                }
                else -> {
                    val fragment = WeightLoggingFragment()
                    fragment.arguments = Bundle().apply {
                        putLong(ARG_EXTRA_ACTIVITY_SESSION_ID, activitySessionId)
                        putInt(ARG_EXTRA_LAP_POSITION, lapPosition)
                        putBoolean(ARG_IS_ASSESSMENT, isAssessmentWorkout)
                    }
                    weightLoggingFragment = fragment
                    fragment
                }
            }
    }

    companion object {
        const val TAG = "tag_weight_logging_popup"

        const val ARG_WEIGHT_HISTORY_SOURCE_LOCATION = "arg_weight_history_source_location"

        const val ARG_EXTRA_ACTIVITY_SESSION_ID = "arg_extra_activity_session_id"
        const val ARG_EXTRA_LAP_POSITION = "arg_extra_lap_position"
        private const val ARG_EXERCISE_NAME = "arg_exercise_name"
        private const val ARG_EXERCISE_ID = "arg_exercise_id"
        const val ARG_IS_ASSESSMENT = "arg_is_assessment"

        /**
         * These indices must match the branches in createFragment and the tab order.
         */
        const val POSITION_WEIGHT_LOGGING = 0
        const val POSITION_WEIGHT_LOGGING_HISTORY = 1

        /**
         * Builds the argument bundle that onPrepareContentView reads back; the exercise name
         * becomes the title and the source location is used only for the history tracking event.
         */
        fun show(
            fragmentManager: FragmentManager?,
            exerciseName: String,
            exerciseId: Long,
            activitySessionId: Long,
            lapPosition: Int,
            isAssessmentWorkout: Boolean,
            weightLoggingSourceLocation: String
        ) {
            // A null manager means nothing is shown and no error is raised.
            if (fragmentManager != null) {
                val popup = WeightLoggingPopup()
                val args = Bundle()
                args.putString(ARG_EXERCISE_NAME, exerciseName)
                args.putString(ARG_WEIGHT_HISTORY_SOURCE_LOCATION, weightLoggingSourceLocation)
                args.putLong(ARG_EXERCISE_ID, exerciseId)
                args.putLong(ARG_EXTRA_ACTIVITY_SESSION_ID, activitySessionId)
                args.putInt(ARG_EXTRA_LAP_POSITION, lapPosition)
                args.putBoolean(ARG_IS_ASSESSMENT, isAssessmentWorkout)
                popup.arguments = args
                popup.show(fragmentManager, TAG)
            }
        }
    }
}
