package com.evvenix.sweatwithkayla.workout.activeworkout.substitution

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.dialog.FullScreenPopup

/**
 * Swaps an exercise of the running workout for another, in three steps: why (survey), with what
 * equipment, and which substitute (recommendations). The popup closes once the substitute is in
 * the session.
 */
class ExerciseSubstitutionPopup : FullScreenPopup() {

    private val surveyViewModel: SurveyAndEquipmentShareViewModel by viewModels()
    private val equipmentViewModel: EquipmentSelectionShareViewModel by viewModels {
        EquipmentSelectionShareViewModelFactory(requireArguments().getLong(ARG_EXERCISE_ID))
    }
    private val exerciseSubstituteShareViewModel: ExerciseSubstituteShareViewModel by activityViewModels()
    private var step = STEP_SURVEY
    private var scrolledToTop = true

    override fun inflateContent(inflater: LayoutInflater, container: FrameLayout, savedInstanceState: Bundle?) {
        val stepContainer = FrameLayout(inflater.context).apply { id = R.id.music_fragment_container }
        container.addView(stepContainer)
        step = savedInstanceState?.getInt(STATE_STEP, STEP_SURVEY) ?: STEP_SURVEY
        if (savedInstanceState == null) {
            showStep(STEP_SURVEY)
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getWhiteBar()?.setOnBackClickListener(ExerciseSubstitutionClickListener(0, this))
        surveyViewModel.surveyResult.observe(viewLifecycleOwner) { ExerciseSubstitutionStateHandler(0, this).invoke(it) }
        equipmentViewModel.equipmentSelectionState.observe(viewLifecycleOwner) { ExerciseSubstitutionStateHandler(1, this).invoke(it) }
        if (savedInstanceState == null) exerciseSubstituteShareViewModel.substituteState.value = null
        exerciseSubstituteShareViewModel.substituteState.observe(viewLifecycleOwner) { ExerciseSubstitutionStateHandler(2, this).invoke(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_STEP, step)
    }

    private fun showStep(newStep: Int) {
        val args = requireArguments()
        val fragment: Fragment = when (newStep) {
            STEP_SURVEY -> SubstitutionSurveyFragment()
            STEP_EQUIPMENT -> AvailableEquipmentFragment.newInstance(args.getLong(ARG_EXERCISE_ID))
            else -> RecommendationsFragment.newInstance(args.getLong(ARG_SECTION_ID), args.getLong(ARG_ACTIVITY_ID), args.getLong(ARG_EXERCISE_ID))
        }
        step = newStep
        childFragmentManager.beginTransaction()
            .replace(R.id.music_fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The bar's back button: one step back, or closed from the first step.
     */
    fun onPrimaryClick() {
        if (step > STEP_SURVEY) showStep(step - 1) else dismissAllowingStateLoss()
    }

    /**
     * Closes the popup, leaving the exercise as it was.
     */
    fun onSecondaryClick() {
        exerciseSubstituteShareViewModel.substituteState.value = ExerciseSubstituteShareViewModel.ExerciseSubstituteState.CANCELLED
        dismissAllowingStateLoss()
    }

    fun setScrolledToTop(atTop: Boolean) {
        if (scrolledToTop != atTop) {
            scrolledToTop = atTop
            setAtTop(atTop)
        }
    }

    companion object {
        private const val TAG = "exercise_substitution_popup"
        private const val ARG_SECTION_ID = "section_id"
        private const val ARG_ACTIVITY_ID = "activity_id"
        private const val ARG_EXERCISE_ID = "exercise_id"
        private const val ARG_METADATA = "metadata"
        private const val ARG_STARTING_ACTIVITY_INDEX = "starting_activity_index"
        private const val STATE_STEP = "step"
        private const val STEP_SURVEY = 0
        private const val STEP_EQUIPMENT = 1
        private const val STEP_RECOMMENDATIONS = 2

        @JvmStatic
        fun show(activity: SweatActivity, sectionId: Long, activityId: Long, exerciseId: Long, metadata: Bundle?, startingActivityIndex: Int): ExerciseSubstitutionPopup {
            val popup = ExerciseSubstitutionPopup()
            popup.arguments = Bundle().apply {
                putLong(ARG_SECTION_ID, sectionId)
                putLong(ARG_ACTIVITY_ID, activityId)
                putLong(ARG_EXERCISE_ID, exerciseId)
                putBundle(ARG_METADATA, metadata)
                putInt(ARG_STARTING_ACTIVITY_INDEX, startingActivityIndex)
            }
            popup.show(activity.supportFragmentManager, TAG)
            return popup
        }

        @JvmStatic
        fun onSurveyResult(popup: ExerciseSubstitutionPopup, result: SurveyAndEquipmentShareViewModel.SurveyResult?) {
            if (result != null && popup.step == STEP_SURVEY) popup.showStep(STEP_EQUIPMENT)
        }

        @JvmStatic
        fun onEquipmentSelectionState(popup: ExerciseSubstitutionPopup, state: EquipmentSelectionShareViewModel.EquipmentSelectionState?) {
            if (state == EquipmentSelectionShareViewModel.EquipmentSelectionState.SELECTED && popup.step == STEP_EQUIPMENT) {
                popup.showStep(STEP_RECOMMENDATIONS)
            }
        }

        @JvmStatic
        fun onExerciseSubstituteState(popup: ExerciseSubstitutionPopup, state: ExerciseSubstituteShareViewModel.ExerciseSubstituteState?) {
            if (state == ExerciseSubstituteShareViewModel.ExerciseSubstituteState.COMPLETED) {
                popup.dismissAllowingStateLoss()
            }
        }
    }
}
