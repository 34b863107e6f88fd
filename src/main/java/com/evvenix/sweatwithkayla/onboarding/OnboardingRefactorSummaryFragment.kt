package com.evvenix.sweatwithkayla.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.fragment.BaseFragment

/**
 * The last page of the onboarding survey: every question with the answers given. Tapping a
 * question opens it again to change its answers; continue confirms them all.
 */
class OnboardingRefactorSummaryFragment : BaseFragment() {

    /**
     * Told when the user confirms the answers.
     */
    interface SummaryPageListener {
        fun onSummaryNextPressed()
    }

    var summaryPageListener: SummaryPageListener? = null

    private lateinit var summaryList: LinearLayout

    private val viewModel: OnboardingRefactorUserSurveyShareViewModel
        get() = (requireActivity() as OnboardingRefactorUserSurveyActivity).viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // An edit popup restored with this page refreshes it again when it closes; it is attached
        // in super.onCreate.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? OnboardingRefactorAnswerEditPopup)?.onDismissListener = OnboardingSummaryDismissListener(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.onboarding_refactor_summary_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        summaryList = view.findViewById(R.id.summary_list)
        view.findViewById<View>(R.id.continue_button).setOnClickListener(OnboardingSummaryClickListener(this, 1))
        sweatActivity?.navigationBar?.setNestedScrollViewScrollListener(view.findViewById<NestedScrollView>(R.id.scroll_view))
        showAnswers()
    }

    override fun onResume() {
        super.onResume()
        sweatActivity?.navigationBar?.setBackButton({ activity?.onBackPressed() }, false)
    }

    private fun showAnswers() {
        summaryList.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        viewModel.surveyData.orEmpty().forEachIndexed { position, survey ->
            val row = inflater.inflate(R.layout.onboarding_refactor_summary_row, summaryList, false)
            row.findViewById<TextView>(R.id.question).text = survey.body
            row.findViewById<TextView>(R.id.answer).text =
                viewModel.getAnswers(survey).joinToString(", ") { it.body.orEmpty() }
            row.setOnClickListener {
                OnboardingRefactorAnswerEditPopup.popUp(childFragmentManager, position)
            }
            summaryList.addView(row)
        }
    }

    private fun onNextClicked() {
        summaryPageListener?.onSummaryNextPressed()
    }

    companion object {
        // The page's listener objects call in through these.

        @JvmStatic
        fun onDialogDismissed(fragment: OnboardingRefactorSummaryFragment) {
            // The popup may have changed the answers.
            if (fragment.view != null) {
                fragment.showAnswers()
            }
        }

        @JvmStatic
        fun onNextClicked(fragment: OnboardingRefactorSummaryFragment) {
            fragment.onNextClicked()
        }
    }
}
