/*
 * Shows one exercise in a full-screen card with two pager pages: instructions, and a
 * weight-logging history that is reachable only when weight logging is on. inflateContent gets the
 * exercise either from GlobalWorkout's recommended exercise or by finding the section and activity
 * in the current workout session. If anything is missing it dismisses the card; otherwise it wires
 * the pager and tabs and sends a Segment "Exercise Viewed" event. The inner adapter builds each
 * page from fields that inflateContent has already resolved. The companion's sLastSelectedTab is
 * shared by every card, so a new card reopens on the tab last chosen.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.glossarycard

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.serialization.json.JsonElement
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.analytics.SegmentHelper
import com.evvenix.sweatwithkayla.databinding.GlossaryCardDialogBinding
import com.evvenix.sweatwithkayla.dialog.FullScreenPopup
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Cardio
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Pose
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeRepRange
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeReps
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.volume.ExerciseVolumeTime
import com.evvenix.sweatwithkayla.globals.GlobalTooltips
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.ui.widget.TabLayoutOnPageChangeCallback
import com.evvenix.sweatwithkayla.ui.widget.ViewPagerOnTabSelectedListener
import com.evvenix.sweatwithkayla.utils.extensions.TabLayoutExtensions
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSessionHelper
import com.evvenix.sweatwithkayla.workout.activeworkout.weightlogging.history.WeightLoggingHistoryFragment
import org.parceler.Parcels
import com.evvenix.sweatwithkayla.workout.GlossaryInstructionsFragment

class GlossaryCard : FullScreenPopup() {
    private lateinit var binding: GlossaryCardDialogBinding

    /**
     * Stays null when the matched activity is not an exercise, and the card is then dismissed
     * below.
     */
    private var exercise: Exercise? = null
    private var hasWeightLogging: Boolean = false
    /**
     * Passed to the history-viewed tracking call; it stays empty when the argument is absent.
     */
    private var sourceScreenLocation: String = ""
    private var isSubstituted: Boolean = false
    private var color: Int = 0
    /**
     * Keeps the history-viewed event to at most one per card, even if the user goes back to that
     * page.
     */
    private var weightLoggingEventFired = false
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * True between onPause and onResume; onDismiss does not notify the listener while this is set.
     */
    private var paused: Boolean = false

    /**
     * The listener is held here rather than passed to the base class, and onDismiss calls it.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun inflateContent(inflater: LayoutInflater, container: FrameLayout, savedInstanceState: Bundle?) {
        // Inflates straight into the popup's container; if the fragment has no arguments bundle,
        // the card is dismissed instead.
        binding = DataBindingUtil.inflate(inflater, R.layout.glossary_card_dialog, container, true)

        // Grab the arguments from the Bundle and ensure the current workout isn't null
        arguments?.let { args ->
            if (args.getString(ARG_SOURCE_SCREEN_LOCATION, "") != null) {
                sourceScreenLocation = args.getString(ARG_SOURCE_SCREEN_LOCATION, "")!!
            }
            // The recommendation path has no section, so color and the weight-logging flag come
            // from the arguments rather than the session.
            if (args.getBoolean(ARG_FROM_RECOMMENDATION)) {
                val e = GlobalWorkout.getRecommendedExercise()
                if (e == null) {
                    dismiss()
                    return
                } else {
                    exercise = e
                    color = args.getInt(ARG_COLOR)
                    hasWeightLogging = args.getBoolean(ARG_HAS_WEIGHT_LOGGING, false)
                }
            } else {
                // The session path needs an active workout session; without one there is nothing
                // to look up.
                if (GlobalWorkout.getWorkoutSession() == null) {
                    dismiss()
                    return
                }
                val workoutSectionId = args.getLong(ARG_SECTION_ID)
                val exerciseId = args.getLong(ARG_EXERCISE_ID)
                val activityId = args.getLong(ARG_ACTIVITY_ID)

                // Any lookup failure from here on dismisses the card and returns before the pager
                // is set up.
                val workoutSectionSession = WorkoutSessionHelper.findSectionSession(workoutSectionId, GlobalWorkout.getWorkoutSession().sectionSessions)
                if (workoutSectionSession == null) {
                    dismiss()
                    return
                }
                color = workoutSectionSession.getColor(context)

                // Both ids must match; the first matching activity session is used.
                val activityToShow = workoutSectionSession.activitySessions?.find {
                    it.activityId == activityId && it.exerciseId == exerciseId
                }
                if (activityToShow == null) {
                    dismiss()
                    return
                }

                // Non-exercise activities leave exercise null, which the check below treats as
                // nothing to show.
                if (activityToShow.isExercise) {
                    exercise = activityToShow.activity as Exercise
                    isSubstituted = activityToShow.isSubstituted
                    color = workoutSectionSession.getColor(context)
                    hasWeightLogging = activityToShow.isWeightLoggingEnabled
                }
            }
            dateNavBar.setBackButtonAsClose(true)

            // Without a video (cardio excepted) there is nothing to show, so close the card.
            if (exercise == null || (TextUtils.isEmpty(exercise!!.videoUrl) && exercise!!.type != WorkoutActivity.Type.CARDIO)) {
                dismiss()
                return
            }

            // Swiping is disabled, so the page changes only through tab selection.
            val adapter = InstructionsPagerAdapter(this@GlossaryCard)
            binding.viewPager.setOffscreenPageLimit(1)
            binding.viewPager.isUserInputEnabled = false;
            binding.viewPager.adapter = adapter

            // Keeps the tabs in step with the pager and runs per-page side effects on each
            // selection.
            binding.viewPager.registerOnPageChangeCallback(
                object : TabLayoutOnPageChangeCallback(binding.tabs) {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        // Remember the selected tab for the next card
                        if (binding.tabs.visibility == View.VISIBLE) {
                            sLastSelectedTab = position
                        }

                        if (!weightLoggingEventFired && position == POSITION_WEIGHT_LOGGING_HISTORY) {
                            WeightLoggingHistoryFragment.trackHistoryViewed(sourceScreenLocation, "glossary_screen")
                            weightLoggingEventFired = true
                        }

                        // Tooltips may be shown on every selection of the instructions page; the
                        // null check covers the time before that page's fragment exists.
                        if (GlobalTooltips.shouldShowTooltips() && position == POSITION_INSTRUCTIONS && adapter.instructionsFragment != null) {
                            adapter.instructionsFragment!!.showTooltips(binding.tooltipsPageLock)
                        }
                    }
                }
            )

            // With weight logging on, the exercise title goes in the nav bar and the tabs drive
            // the pager, starting on the tab remembered from the previous card.
            if (hasWeightLogging) {
                dateNavBar.setTitleText(getExerciseTitle(exercise!!))
                dateNavBar.setTitleAlwaysVisible(true)
                dateNavBar.setDividerAlwaysVisible(true)
                binding.tabs.addOnTabSelectedListener(ViewPagerOnTabSelectedListener(binding.viewPager, true))
                binding.tabs.selectTab(binding.tabs.getTabAt(sLastSelectedTab), true)
                TabLayoutExtensions.applyStyle(binding.tabs)
            } else {
                // Only the instructions page is shown, so hide the tabs
                dismissDateCard()

                binding.tabs.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }

            // Log that the exercise has been viewed to Segment
            val exercise = exercise!!
            val properties = LinkedHashMap<String, JsonElement>()
            properties["exercise_id"] = JsonPrimitive(exercise.id)
            properties["exercise_name"] = JsonPrimitive(exercise.name)
            properties["volume_type"] = JsonPrimitive(exercise.volume.volumeType)
            val volume = exercise.volume
            // A rep range of 8 to 12 gives "8-12", a time volume gives its duration, and any other
            // volume type gives an empty string.
            val volumeText = if (volume is ExerciseVolumeTime) volume.duration.toString() else if (volume is ExerciseVolumeReps) volume.reps.toString() else if (volume is ExerciseVolumeRepRange) "${volume.minReps}-${volume.maxReps}" else ""
            properties["volume"] = JsonPrimitive(volumeText)
            properties["image_url"] = JsonPrimitive(exercise.imageUrl)
            SegmentHelper.trackEvent("Exercise Viewed", JsonObject(properties))
        } ?: dismiss()
    }

    /**
     * A dismissal that happens while the fragment is paused does not reach the stored listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null && !paused) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        paused = false
        super.onResume()
    }

    /**
     * Inner, so it reads the card's exercise and flags when each page is created, after
     * inflateContent has set them.
     */
    inner class InstructionsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Points to the most recently created instructions fragment, and is null until page 0 has
         * been built.
         */
        var instructionsFragment: GlossaryInstructionsFragment? = null
            private set

        /**
         * The history page always exists; without weight logging it just cannot be reached.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // The history page receives only the exercise id.
            if (position == POSITION_WEIGHT_LOGGING_HISTORY) {
                val dateHistoryFragment = WeightLoggingHistoryFragment()
                val args = Bundle()
                args.putLong(ARG_EXERCISE_ID, exercise!!.id)
                dateHistoryFragment.arguments = args
                return dateHistoryFragment
            }

            val fragment = GlossaryInstructionsFragment()
            instructionsFragment = fragment

            // Copies the card's own arguments, so keys such as the section id and metadata reach
            // the instructions page along with the exercise fields added below.
            val argumentsBundle = Bundle(arguments)
            if (exercise is Cardio) {
                // Cardio activities are shown with their duration
                argumentsBundle.putBoolean("is_cardio", true)
                argumentsBundle.putInt("duration", exercise!!.duration)
            }
            argumentsBundle.putString("video_url", exercise!!.videoUrl)
            argumentsBundle.putString(ARG_EXERCISE_NAME, getExerciseTitle(exercise!!))
            argumentsBundle.putBoolean("is_substituted", isSubstituted)
            argumentsBundle.putBoolean(ARG_HAS_WEIGHT_LOGGING, hasWeightLogging)

            // Equipment and instructions are wrapped with Parcels so they can be stored as
            // Parcelable lists.
            argumentsBundle.putParcelableArrayList("equipment", exercise!!.equipment.map { Parcels.wrap(it) }.toCollection(ArrayList()))
            argumentsBundle.putParcelableArrayList("instructions", exercise!!.instructions.map { Parcels.wrap(it) }.toCollection(ArrayList()))
            argumentsBundle.putParcelable("muscle_groups", exercise!!.muscleGroups)

            fragment.arguments = argumentsBundle
            return fragment
        }
    }

    companion object {

        /**
         * Fragment tag used when newInstance shows the card.
         */
        const val TAG = "GlossaryCard"

        const val ARG_SUBSTITUTION_ENABLED = "arg_substitution_enabled"
        const val ARG_SOURCE_SCREEN_LOCATION = "arg_source_screen_Location"
        const val ARG_WARN_SUBSTITUTE_LOSE_PROGRESS = "arg_warn_substitute_progress_loss"
        const val ARG_SECTION_ID = "arg_section_id"
        const val ARG_ACTIVITY_ID = "arg_activity_id"
        const val ARG_EXERCISE_ID = "arg_exercise_id"
        const val ARG_FROM_RECOMMENDATION = "arg_from_recommendation"
        const val ARG_COLOR = "arg_color"
        const val ARG_LOCATION = "arg_location"
        const val ARG_HAS_WEIGHT_LOGGING = "arg_has_weight_logging"

        /**
         * Read by the instructions page rather than by the card.
         */
        const val ARG_EXERCISE_NAME = "exercise_name"

        /**
         * Pager positions, which match the tab indices.
         */
        private const val POSITION_INSTRUCTIONS = 0
        private const val POSITION_WEIGHT_LOGGING_HISTORY = 1
        /**
         * Shared by all cards; it starts at the instructions page.
         */
        @JvmField
        var sLastSelectedTab = 0

        @JvmStatic
        fun newInstance(
                fm: FragmentManager,
                sectionId: Long,
                activityId: Long,
                exerciseId: Long,
                isSubstitutionEnabled: Boolean,
                showWarnToSubstituteLoseProgressDialog: Boolean,
                startingActivityIndex: Int,
                metadata: Bundle?,
                sourceScreenLocation: String?
        ): GlossaryCard {
            // ARG_FROM_RECOMMENDATION is not set here, so cards made this way always take the
            // session lookup path.
            val glossaryCard = GlossaryCard()
            val arguments = Bundle()
            arguments.putBoolean(ARG_SUBSTITUTION_ENABLED, isSubstitutionEnabled)
            arguments.putBoolean(ARG_WARN_SUBSTITUTE_LOSE_PROGRESS, showWarnToSubstituteLoseProgressDialog)
            arguments.putLong(ARG_SECTION_ID, sectionId)
            arguments.putLong(ARG_ACTIVITY_ID, activityId)
            arguments.putLong(ARG_EXERCISE_ID, exerciseId)
            arguments.putString(ARG_SOURCE_SCREEN_LOCATION, sourceScreenLocation)
            // The card itself does not read these two values; they reach the instructions page
            // through the copied arguments.
            arguments.putInt("starting_activity_index", startingActivityIndex)
            arguments.putBundle("arg_metadata", metadata)
            glossaryCard.arguments = arguments

            // The card is shown before it is returned, so callers receive an instance that is
            // already on screen.
            glossaryCard.show(fm, TAG)
            return glossaryCard
        }

        @JvmStatic
        fun getExerciseTitle(exercise: Exercise): String? {
            val name = exercise.name
            // A pose with a secondary name "B" and name "A" gives "A • B"; anything else returns
            // the name unchanged.
            if (exercise is Pose && !TextUtils.isEmpty(exercise.secondaryName)) {
                return StringBuilder(name).append(" • ").append(exercise.secondaryName).toString()
            }
            return name
        }
    }
}
