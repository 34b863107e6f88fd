/*
 * Builds the instructions page of an exercise glossary card from its arguments bundle: exercise
 * name, a substitution tag, equipment tags, numbered steps, and either a video or a cardio timer.
 * A tap on the tag takes one of two paths. In recommendations mode it hands the selected
 * recommended exercise to an activity-scoped view model. Otherwise it opens the substitution
 * popup, sometimes after a yes/no warning dialog whose positive button is hooked up in
 * onAttachFragment and reuses the ids stored by the tap. The binding is set near the end of
 * onCreateView, and the video setup, the tooltip, the companion's tap handler and onDestroyView
 * all read it afterwards.
 */
package com.evvenix.sweatwithkayla.workout

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper
import com.evvenix.sweatwithkayla.databinding.GlossaryCardInstructionsFragmentBinding
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.instruction.ExerciseInstruction
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.globals.GlobalTooltips
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.planner.ExerciseSubstitutionTooltips
import com.evvenix.sweatwithkayla.ui.components.DialogModal
import com.evvenix.sweatwithkayla.ui.components.TableCell
import com.evvenix.sweatwithkayla.ui.components.TableCellBackgroundDrawable
import com.evvenix.sweatwithkayla.utils.ParcelableUtils
import com.evvenix.sweatwithkayla.utils.StateListCreator
import com.evvenix.sweatwithkayla.utils.TextUtils
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSessionHelper
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.ExerciseSubstitutionPopup
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.RecommendationsViewModel
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.RecommendationsViewModelFactory

class GlossaryInstructionsFragment : BaseFragment() {
    private lateinit var binding: GlossaryCardInstructionsFragmentBinding
    /**
     * The three ids are written when the tag is tapped, not at creation, and are read again when
     * the warning dialog's positive button opens the popup; until a tap they stay 0.
     */
    private var sectionId: Long = 0
    private var activityId: Long = 0
    private var exerciseId: Long = 0
    /**
     * When true, a tap on the tag first shows a confirmation dialog instead of opening the
     * substitution popup directly.
     */
    private var warnSubstituteLoseProgress = false
    private var exerciseSubstitutionEnabled: Boolean = false
    /**
     * This value and the metadata bundle below are taken from the arguments and passed unchanged
     * to ExerciseSubstitutionPopup.show on both paths.
     */
    private var exerciseSubstitutionStartingActivityIndex: Int = 0
    private var exerciseSubstitutionMetadata: Bundle? = null
    private var hasWeightLogging: Boolean = false
    /**
     * Switches the tag from opening the substitution popup to confirming the globally selected
     * recommended exercise, and suppresses the substitution tooltip.
     */
    private var fromRecommendations = false

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // The warning dialog is added to childFragmentManager under this tag, so matching the tag
        // here is how its listener gets attached; only the positive button is handled.
        if (childFragment.tag == TAG_EXERCISE_SUB_WARNING) {
            (childFragment as? DialogModal)?.setDialogListener(object : DialogModal.DialogListener {
                override fun onPositiveButtonClicked() {
                    activity?.let {
                        // This relies on sectionId, activityId and exerciseId having been stored
                        // by the tag's click listener before the dialog was shown.
                        ExerciseSubstitutionPopup.show(
                            it as SweatActivity, sectionId, activityId,
                            exerciseId, exerciseSubstitutionMetadata, exerciseSubstitutionStartingActivityIndex
                        )
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GlossaryCardInstructionsFragmentBinding.inflate(inflater, container, false)
        // Without arguments none of the views below are filled, and the video is not set up
        // either.
        arguments?.let {
            binding.exerciseName.text = it.getString("exercise_name")
            val isSubstituted = it.getBoolean(ARG_IS_SUBSTITUTED, false)
            fromRecommendations = it.getBoolean("arg_from_recommendation", false)
            exerciseSubstitutionEnabled = it.getBoolean("arg_substitution_enabled", false)
            warnSubstituteLoseProgress = it.getBoolean("arg_warn_substitute_progress_loss", false)
            exerciseSubstitutionMetadata = it.getBundle("arg_metadata")
            exerciseSubstitutionStartingActivityIndex = it.getInt("starting_activity_index", 0)
            hasWeightLogging = it.getBoolean("arg_has_weight_logging", false)

            binding.substitutionTag.apply {
                // The tag is shown when substitution is enabled or when the card comes from
                // recommendations; otherwise it takes no space.
                visibility =
                    if (exerciseSubstitutionEnabled || fromRecommendations) View.VISIBLE else View.GONE
                // Highlighted state (substituted or from recommendations) uses a pink fill, pink
                // stroke and white text and icon; otherwise the tag is white with grey text,
                // stroke and icon.
                setColor(ContextCompat.getColor(context, if (isSubstituted || fromRecommendations) R.color.primary_pink else R.color.white))
                setTextColor(ContextCompat.getColor(context, if (isSubstituted || fromRecommendations) R.color.white else R.color.grey_30))
                setStrokeColor(
                    ContextCompat.getColor(
                        context,
                        if (isSubstituted || fromRecommendations) R.color.primary_pink else R.color.grey_30
                    )
                )
                showRippleBackground()
                TextViewCompat.setCompoundDrawableTintList(
                    this,
                    StateListCreator.createColor(
                        ContextCompat.getColor(context, if (isSubstituted || fromRecommendations) R.color.white else R.color.grey_30)
                    )
                )
                setOnClickListener { _ ->
                    if (fromRecommendations) {
                        // Nothing happens when no recommended exercise is selected; otherwise
                        // setting confirmExercise passes the source location and the exercise to
                        // whatever observes the view model shared across the activity.
                        GlobalWorkout.getSelectRecommendedExercise()?.run {
                            val source = it.getString("arg_location", "")
                            val viewModel by activityViewModels<RecommendationsViewModel> { RecommendationsViewModelFactory() }
                            viewModel.confirmExercise.value =
                                RecommendationsViewModel.ExerciseRecommendationItem.ExerciseItem(
                                    source,
                                    this
                                )
                        }
                    } else {
                        // The ids are read from the arguments at tap time and kept in fields so
                        // the dialog's positive button, handled in onAttachFragment, can reach
                        // them; a missing key gives 0.
                        sectionId = it.getLong("arg_section_id")
                        activityId = it.getLong("arg_activity_id")
                        exerciseId = it.getLong("arg_exercise_id")
                        activity?.let { a ->
                            if (warnSubstituteLoseProgress) {
                                // The active session's phase behaviour type only chooses the
                                // dialog body: a value of 3 selects awes_notification_body, and
                                // any other value selects the circuit wording.
                                val activePhaseBehaviourType =
                                    WorkoutSessionHelper.getActivePhaseBehaviourType(
                                        GlobalWorkout.getNewActiveWorkoutSession()
                                    )
                                DialogModal.popUp(
                                    childFragmentManager,
                                    getString(R.string.awes_notification_heading),
                                    getString(
                                        if (activePhaseBehaviourType == 3)
                                            R.string.awes_notification_body
                                        else
                                            R.string.awes_notification_body_circuit
                                    ),
                                    getString(R.string.yes),
                                    getString(R.string.no), TAG_EXERCISE_SUB_WARNING
                                )
                            } else ExerciseSubstitutionPopup.show(
                                a as SweatActivity, sectionId, activityId,
                                exerciseId,
                                exerciseSubstitutionMetadata,
                                exerciseSubstitutionStartingActivityIndex
                            )
                        }
                    }
                }
            }

            binding.equipmentList.tagGravity = Gravity.START or Gravity.LEFT
            // Parcelled equipment from the arguments is unwrapped and turned into tags for the
            // list.
            binding.equipmentList.setTags(
                Equipment.convertEquipmentToTags(
                    binding.equipmentList.context,
                    ParcelableUtils.unWrap<Equipment>(it.getParcelableArrayList(ARG_EQUIPMENT))
                )
            )
            // A missing instructions list leaves the steps list empty, and so does a null context.
            val instructions =
                ParcelableUtils.unWrap<ExerciseInstruction>(it.getParcelableArrayList(ARG_INSTRUCTIONS))
            if (instructions != null) {
                val context = context
                if (context != null) {
                    // Steps without details are skipped and left out of the step numbering
                    var drops = 0
                    instructions.forEachIndexed { index, instruction ->
                        if (instruction.details.isNullOrEmpty()) {
                            drops++
                            return@forEachIndexed
                        }
                        val cell = TableCell(context)
                        cell.setSize(TableCell.Size.LARGE)
                        cell.showIcon(R.drawable.tick)
                        // The shown number subtracts the skipped steps, so for details ["a", "",
                        // "c"] the third entry has index 2 and drops 1 and is labelled step 2.
                        cell.setLabel(
                            getString(
                                R.string.workout_instructional_step_with_variable,
                                (index - drops + 1).toString()
                            )
                        )
                        cell.setDescription(instruction.details)
                        cell.setLabelMaxLines(2)
                        cell.setDescriptionMaxLines(0)
                        cell.isClickable = false
                        val stepsList = binding.stepsList
                        // Only the first cell keeps its default background shape; every later cell
                        // gets the MIDDLE shape with a white colour.
                        if (stepsList.childCount > 0) {
                            cell.setBackgroundShape(
                                TableCellBackgroundDrawable.BackgroundShape.MIDDLE,
                                Color.WHITE
                            )
                        }
                        stepsList.addView(cell)
                    }
                }
            }
        }
        // The field must be set before setupVideo runs, because setupVideo reads this.binding
        // rather than the local value.
        this.binding = binding
        arguments?.let { args ->
            setupVideo(
                args.getBoolean(ARG_IS_CARDIO),
                args.getInt(ARG_CARDIO_DURATION),
                args.getString(ARG_VIDEO_URL, "")
            )
        }
        return binding.root
    }

    private fun setupVideo(isCardio: Boolean, duration: Int, url: String) {
        binding.run {
            // Cardio cards hide the video and dim the container through its background, while
            // video cards dim it through its foreground; each branch clears the other property so
            // that no earlier state stays behind.
            if (isCardio) {
                video.visibility = View.GONE
                videoContainer.foreground = null
                videoContainer.background =
                    ColorDrawable(ContextCompat.getColor(videoContainer.context, R.color.grey_60_semitransparent))
                cardioTimer.visibility = View.VISIBLE
                // Total and current time are both set to the duration, so the timer starts full.
                cardioTimer.total = duration
                cardioTimer.time = duration
                // Any duration from 60 to 119 gets the singular label (90 shows "Minute"), and
                // values such as 45 or 120 get the plural.
                cardioTimer.labelText =
                    TextUtils.capitaliseFirstLetter(getString((if (duration in 60..119) R.string.minute else R.string.minutes)))
            } else {
                video.visibility = View.VISIBLE
                videoContainer.foreground =
                    ColorDrawable(ContextCompat.getColor(videoContainer.context, R.color.grey_60_semitransparent))
                videoContainer.background = null
                cardioTimer.visibility = View.GONE
                // A non-null result from the video cache replaces the given url, and the second
                // argument records whether the cache lookup returned one.
                val parsed = VideoCache.getInstance(context).getUrl(url)
                video.setVideoUrl(parsed ?: url, parsed != null)
            }
            // The container is shown and the options event is logged on both branches, once for
            // each call.
            videoContainer.visibility = View.VISIBLE
            NewRelicHelper.logWorkoutOptionsEvent("WorkoutOptions", null)
        }
    }

    override fun onDestroyView() {
        // The binding is only set once onCreateView has run, so the video is released only when a
        // view was actually built.
        if (::binding.isInitialized) {
            binding.video.release()
        }
        super.onDestroyView()
    }

    fun showSubstitutionToolTip(tooltipPageLock: FrameLayout) {
        binding.let {
            // The tooltip waits 500 ms; the context check then skips it if the fragment is no
            // longer attached, and it also needs the global tooltip flag, substitution enabled and
            // a card that does not come from recommendations.
            it.substitutionTag.postDelayed({
                context?.let { context ->
                    if (GlobalTooltips.showGlossarySubstituteTooltip() && exerciseSubstitutionEnabled && !fromRecommendations) {
                        ExerciseSubstitutionTooltips.showGlossarySubstituteTooltip(
                            context,
                            it.container,
                            it.substitutionTag,
                            tooltipPageLock
                        )
                    }
                }
            }, 500L)
        }
    }

    companion object {
        const val ARG_INSTRUCTIONS = "instructions"
        const val ARG_EQUIPMENT = "equipment"
        const val ARG_IS_SUBSTITUTED = "is_substituted"
        const val ARG_IS_CARDIO = "is_cardio"
        const val ARG_CARDIO_DURATION = "duration"
        const val ARG_VIDEO_URL = "video_url"
        private const val TAG_EXERCISE_SUB_WARNING = "exercise_sub_warning_tag"

        /**
         * A tap on the instructions' video pauses it, and the next tap plays it again. Nothing
         * happens before the view is created.
         */
        @JvmStatic
        fun onInstructionsClick(fragment: GlossaryInstructionsFragment) {
            if (fragment::binding.isInitialized) {
                fragment.binding.video.togglePlayback()
            }
        }
    }
}
