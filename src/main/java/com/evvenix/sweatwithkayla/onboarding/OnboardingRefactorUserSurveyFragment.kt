package com.evvenix.sweatwithkayla.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.OnboardingRefactorUserSurveyFragmentBinding
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.entities.SurveyOption
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.globals.GlobalApp

/**
 * One page of the onboarding survey: the question of the survey at its position and its options,
 * as radio buttons, check boxes, or a list to choose and put in order. The answers are kept in the
 * screen's shared view model as they change; continue is enabled once something is chosen. An
 * answer about pregnancy is only taken on after the user agrees to that data being collected.
 */
class OnboardingRefactorUserSurveyFragment : BaseFragment() {

    /**
     * How the options of a survey are chosen.
     */
    enum class ListType {
        RADIO_BUTTON, CHECKBOX, MULTIPLE_SELECT
    }

    /**
     * Told when the user moves on from the page at position.
     */
    interface NextPressedListener {
        fun onNextPressed(position: Int)
    }

    /**
     * Told of the options chosen so far, whenever they change.
     */
    interface SelectionChangedListener {
        fun onSelectionChanged(selectedItems: ArrayList<SurveyOption>)
    }

    var nextPressedListener: NextPressedListener? = null

    private lateinit var binding: OnboardingRefactorUserSurveyFragmentBinding
    private val listener = OnboardingUserSurveyFragmentListener(this)
    private var survey: Survey? = null

    private val position: Int
        get() = requireArguments().getInt(ARG_POSITION)

    private val viewModel: OnboardingRefactorUserSurveyShareViewModel
        get() = (requireActivity() as OnboardingRefactorUserSurveyActivity).viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // A consent sheet restored with this page reports back here again; it is attached in
        // super.onCreate.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? ConsentToCollectPregnancyDataBottomSheet)?.setListener(listener)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingRefactorUserSurveyFragmentBinding.inflate(inflater, container, false)
        binding.gradientButtonLayout.buttonText = getString(R.string.continue_button)
        binding.gradientButtonLayout.button.setOnClickListener(OnboardingUserSurveyClickListener(this, 1))
        binding.gradientButtonLayout.button.isEnabled = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val surveyCallback = OnboardingSurveyResultCallback(this, 1)
        viewModel.surveyAt(position).observe(viewLifecycleOwner) { surveyCallback.invoke(it) }
        sweatActivity?.navigationBar?.setNestedScrollViewScrollListener(binding.scrollView)
    }

    override fun onResume() {
        super.onResume()
        // The first page closes the onboarding survey; later ones step back to the page before.
        if (position == 0) {
            sweatActivity?.navigationBar?.setBackButton(OnboardingUserSurveyClickListener(this, 0), true)
        } else {
            sweatActivity?.navigationBar?.setBackButton({ activity?.onBackPressed() }, false)
        }
    }

    /**
     * Shows the survey's question and options, with the options chosen before still chosen.
     */
    private fun showSurvey(survey: Survey?): Boolean {
        this.survey = survey
        if (survey == null) {
            return false
        }
        val listType = listTypeOf(survey)
        binding.title.text = survey.body
        binding.description.setText(
            when (listType) {
                ListType.RADIO_BUTTON -> R.string.onboarding_survey_select_one
                ListType.CHECKBOX -> R.string.onboarding_survey_select_all
                ListType.MULTIPLE_SELECT -> R.string.onboarding_survey_select_and_order
            }
        )
        val options = ArrayList(survey.surveyOptions.toList())
        val answers = viewModel.getAnswers(survey)
        val list: View = if (listType == ListType.MULTIPLE_SELECT) {
            OnboardingRefactorMultipleSelectList(requireContext()).apply {
                setSurveyOptions(options, answers)
                selectionChangedListener = listener
            }
        } else {
            OnboardingRefactorRadioCheckboxList(requireContext()).apply {
                setSurveyOptions(options, answers, listType)
                selectionChangedListener = listener
            }
        }
        binding.listContainer.removeAllViews()
        binding.listContainer.addView(
            list,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        binding.gradientButtonLayout.button.isEnabled = answers.isNotEmpty()
        return true
    }

    private fun onSelectionChanged(selectedItems: ArrayList<SurveyOption>) {
        survey?.let { viewModel.saveAnswers(it) }
        binding.gradientButtonLayout.button.isEnabled = selectedItems.isNotEmpty()
    }

    private fun onNextClicked() {
        val survey = survey ?: return
        val answers = viewModel.getAnswers(survey)
        if (answers.isEmpty()) {
            return
        }
        // Pregnancy answers are only kept once the user has agreed to their collection.
        if (answers.any { isPregnancyOption(it) } && !GlobalApp.isConsentToCollectPregnancyData()) {
            ConsentToCollectPregnancyDataBottomSheet.popUp(childFragmentManager, listener)
        } else {
            continueAfterConsent()
        }
    }

    /**
     * Moves on to the next page.
     */
    fun continueAfterConsent() {
        nextPressedListener?.onNextPressed(position)
    }

    companion object {
        private const val ARG_POSITION = "position"

        /**
         * Surveys whose options may all be chosen.
         */
        private val CHECKBOX_SURVEYS = setOf("onboarding_goals", "onboarding_equipment")

        /**
         * Surveys whose chosen options are put in order of preference.
         */
        private val MULTIPLE_SELECT_SURVEYS = setOf("onboarding_training_styles")

        @JvmStatic
        fun newInstance(position: Int): OnboardingRefactorUserSurveyFragment {
            return OnboardingRefactorUserSurveyFragment().apply {
                arguments = Bundle().apply { putInt(ARG_POSITION, position) }
            }
        }

        @JvmStatic
        fun listTypeOf(survey: Survey): ListType = when (survey.codeName) {
            in CHECKBOX_SURVEYS -> ListType.CHECKBOX
            in MULTIPLE_SELECT_SURVEYS -> ListType.MULTIPLE_SELECT
            else -> ListType.RADIO_BUTTON
        }

        /**
         * An option that tells about a pregnancy, by its code name.
         */
        @JvmStatic
        fun isPregnancyOption(option: SurveyOption): Boolean =
            option.codeName?.contains("pregnan") == true

        // The page's listener objects call in through these.

        @JvmStatic
        fun handleSelectionChanged(fragment: OnboardingRefactorUserSurveyFragment, selectedItems: ArrayList<SurveyOption>) {
            fragment.onSelectionChanged(selectedItems)
        }

        @JvmStatic
        fun onNextClicked(fragment: OnboardingRefactorUserSurveyFragment) {
            fragment.onNextClicked()
        }

        @JvmStatic
        fun onSurveyReceived(fragment: OnboardingRefactorUserSurveyFragment, survey: Survey?): Boolean {
            return fragment.showSurvey(survey)
        }
    }
}
