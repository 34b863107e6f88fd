/*
 * A bottom sheet that reopens one survey question, found by its position in the shared view
 * model's survey data, and edits its answers in a local list. onViewCreated fills that list from
 * saved state or from the view model, then hands the same list to a multiple-select or
 * radio/checkbox view that reports selection changes. Save writes the list back through the view
 * model and dismisses. When a pregnancy option is chosen and consent has not been given, a consent
 * sheet opens first, and its listener runs the same save. Any dismissal is passed on to
 * onDismissListener.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.entities.SurveyOption
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment
import com.evvenix.sweatwithkayla.globals.GlobalApp

/**
 * Opens one question of the onboarding survey again from its summary, to change the answers.
 * Changes are made on a copy and only kept on save; an answer about pregnancy is saved only once
 * the user agrees to its collection.
 */
class OnboardingRefactorAnswerEditPopup : SweatBottomSheetDialogFragment() {

    /**
     * Told whenever the popup closes, saved or not.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Set in onViewCreated. It stays null when the position has no question, and then saving and
     * state saving do nothing.
     */
    private var survey: Survey? = null
    /**
     * The same instance is handed to the option list, which changes it in place. save reads the
     * result from here.
     */
    private val editedAnswers = ArrayList<SurveyOption>()

    /**
     * Casts the host activity, so this popup works only inside
     * OnboardingRefactorUserSurveyActivity.
     */
    private val viewModel: OnboardingRefactorUserSurveyShareViewModel
        get() = (requireActivity() as OnboardingRefactorUserSurveyActivity).viewModel

    /**
     * Save is enabled only while at least one option is chosen.
     */
    private val selectionListener = object : OnboardingRefactorUserSurveyFragment.SelectionChangedListener {
        override fun onSelectionChanged(selectedItems: ArrayList<SurveyOption>) {
            topButton.isEnabled = selectedItems.isNotEmpty()
        }
    }

    /**
     * Consent given in the sheet leads straight to save.
     */
    private val consentListener = ConsentToCollectPregnancyDataBottomSheet.ConsentToCollectPregnancyDataListener { save() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A consent sheet restored with this popup saves it again; it is attached in super.onCreate.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? ConsentToCollectPregnancyDataBottomSheet)?.setListener(consentListener)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getOrNull gives null for a position outside the survey data, and then the popup closes
        // at once.
        val survey = viewModel.surveyData?.getOrNull(requireArguments().getInt(ARG_POSITION))
        if (survey == null) {
            dismiss()
            return
        }
        this.survey = survey
        // Cleared first so that building the view again does not add the answers twice.
        editedAnswers.clear()
        val restoredSelection = savedInstanceState?.getIntArray(STATE_SELECTED)
        if (restoredSelection != null) {
            val surveyOptions = survey.surveyOptions.toList()
            // The saved state holds option indices. Indices that no longer exist are dropped, and
            // order is kept, so [2, 0] over options [A, B, C] gives [C, A].
            restoredSelection.asList().mapNotNullTo(editedAnswers) { surveyOptions.getOrNull(it) }
        } else {
            editedAnswers.addAll(viewModel.getAnswers(survey))
        }

        setTitle(survey.body)
        // A copy, so the views get an ArrayList without touching the survey's own options.
        val options = ArrayList(survey.surveyOptions.toList())
        val listType = OnboardingRefactorUserSurveyFragment.listTypeOf(survey)
        val list: View = if (listType == OnboardingRefactorUserSurveyFragment.ListType.MULTIPLE_SELECT) {
            OnboardingRefactorMultipleSelectList(requireContext()).apply {
                setSurveyOptions(options, editedAnswers)
                selectionChangedListener = selectionListener
            }
        } else {
            OnboardingRefactorRadioCheckboxList(requireContext()).apply {
                setSurveyOptions(options, editedAnswers, listType)
                selectionChangedListener = selectionListener
            }
        }
        list.id = View.generateViewId()
        setDialogContent(list, true, true)

        setupButton(
            topButton, getString(R.string.save),
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)),
            OnboardingClickHandler(this, 0),
            ContextCompat.getDrawable(requireContext(), R.drawable.ripple_rounded_button_pink_button_background)
        )
        // Matches the enabled state to the starting answers, since the listener fires only on
        // changes.
        topButton.isEnabled = editedAnswers.isNotEmpty()
    }

    /**
     * Stores each edited answer as its index among the survey options and drops any answer with
     * index -1. For example, edited [C, A] over [A, B, C] is stored as [2, 0].
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val surveyOptions = survey?.surveyOptions?.toList() ?: return
        outState.putIntArray(STATE_SELECTED, editedAnswers.map { surveyOptions.indexOf(it) }.filter { it >= 0 }.toIntArray())
    }

    private fun onSaveClicked() {
        // Nothing is saved without an answer, even if the button is reached while disabled.
        if (editedAnswers.isEmpty()) {
            return
        }
        if (editedAnswers.any { OnboardingRefactorUserSurveyFragment.isPregnancyOption(it) } &&
            !GlobalApp.isConsentToCollectPregnancyData()
        ) {
            // The answers are not saved here. The consent listener saves them once consent is
            // given.
            ConsentToCollectPregnancyDataBottomSheet.popUp(childFragmentManager, consentListener)
        } else {
            save()
        }
    }

    private fun save() {
        // The view model receives the edited answers only now, so closing without saving leaves
        // its answers unchanged.
        survey?.let { viewModel.setAnswers(it, editedAnswers) }
        dismiss()
    }

    /**
     * Runs for saves and cancels alike, so listeners such as the summary page refresh either way.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "onboarding_answer_edit"
        private const val ARG_POSITION = "position"
        private const val STATE_SELECTED = "selected_options"

        /**
         * Opens the question on page position of the survey.
         */
        @JvmStatic
        fun popUp(fragmentManager: FragmentManager, position: Int) {
            // A popup already shown under this tag blocks a second one, for example after a double
            // tap.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            OnboardingRefactorAnswerEditPopup().apply {
                arguments = Bundle().apply { putInt(ARG_POSITION, position) }
            }.show(fragmentManager, TAG)
        }

        /**
         * Static entry point through which outside callers reach the private onSaveClicked.
         */
        @JvmStatic
        fun onSaveClicked(popup: OnboardingRefactorAnswerEditPopup) {
            popup.onSaveClicked()
        }
    }
}
