package com.evvenix.sweatwithkayla.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.SweatResult

/**
 * The onboarding survey: asks the onboarding surveys one page at a time, then shows a summary of
 * the answers to check and change. Once confirmed, the answers are sent to the API and the
 * programs they recommend are offered. The surveys come with the intent, or are loaded here when
 * it has none.
 */
class OnboardingRefactorUserSurveyActivity : SweatActivity() {

    @Suppress("UNCHECKED_CAST")
    private val viewModelFactory: ViewModelProvider.Factory by lazy(
        OnboardingLazyInitializer(this, 1) as () -> ViewModelProvider.Factory
    )

    /**
     * Shared with the survey pages, the summary and its edit popup.
     */
    val viewModel: OnboardingRefactorUserSurveyShareViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OnboardingRefactorUserSurveyShareViewModel::class.java]
    }

    private val surveyListener = OnboardingUserSurveyListener(this)
    private val surveyResultCallback = OnboardingSurveyResultCallback(this, 0)
    private lateinit var fragmentContainer: View
    private lateinit var progress: View
    private lateinit var retry: View

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pages restored with the activity get their listeners as they attach, the same as new
        // ones.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> attachListener(fragment) }
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.onboarding_refactor_user_survey_activity,
            NavigationBar.Builder()
                .backButton { onBackPressed() }
                .build(this)
        )
        fragmentContainer = findViewById(R.id.fragment_container)
        progress = findViewById(R.id.progress)
        retry = findViewById(R.id.retry)
        findViewById<View>(R.id.retry_button).setOnClickListener(OnboardingClickHandler(this, 1))

        if (savedInstanceState == null) {
            val surveys = intent.getParcelableArrayListExtra<Survey>(EXTRA_SURVEYS)
            if (surveys.isNullOrEmpty()) {
                loadSurvey()
            } else {
                viewModel.setSurveys(surveys)
                // The first page is added once the screen is laid out.
                fragmentContainer.post(OnboardingDeferredAction(this, 1))
            }
        } else if (viewModel.surveyCount == 0) {
            // The surveys never loaded before the screen was recreated.
            loadSurvey()
        }
    }

    private fun attachListener(fragment: Fragment) {
        when (fragment) {
            is OnboardingRefactorUserSurveyFragment -> fragment.nextPressedListener = surveyListener
            is OnboardingRefactorSummaryFragment -> fragment.summaryPageListener = surveyListener
        }
    }

    /**
     * Loads the onboarding surveys; the result shows the first page, or the retry view.
     */
    fun loadSurvey() {
        viewModel.loadSurvey().observe(this, Observer<SweatResult<List<Survey>>> {
            surveyResultCallback.invoke(it)
        })
    }

    override fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setErrorVisible(visible: Boolean) {
        retry.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the first page; with no surveys to ask, the retry view.
     */
    fun onSurveyLoaded(surveys: List<Survey>?) {
        setLoading(false)
        if (surveys.isNullOrEmpty()) {
            setErrorVisible(true)
        } else {
            setErrorVisible(false)
            showFirstPage()
        }
    }

    private fun showFirstPage() {
        // A page already in the container (a restored one) is kept.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, OnboardingRefactorUserSurveyFragment.newInstance(0))
                .commit()
        }
    }

    /**
     * Moves on from the page at position: to the next survey, or after the last one to the
     * summary. Back returns to the page before.
     */
    fun showNextPage(position: Int) {
        val next: Fragment = if (position + 1 < viewModel.surveyCount) {
            OnboardingRefactorUserSurveyFragment.newInstance(position + 1)
        } else {
            OnboardingRefactorSummaryFragment()
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.animator.fragment_in_from_right, R.animator.fragment_out_to_left,
                R.animator.fragment_in_from_left, R.animator.fragment_out_to_right
            )
            .replace(R.id.fragment_container, next)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Sends the answers, then offers the programs they recommend.
     */
    fun submitAnswers() {
        viewModel.postAnswers().observe(this) { result ->
            if (result.isLoading) {
                setLoading(true)
            } else if (result.isSuccess) {
                setLoading(false)
                OnboardingRefactorProgramSelectionActivity.launch(
                    this,
                    viewModel.answerIds,
                    viewModel.difficultyLevel,
                    intent.getStringExtra(EXTRA_FROM)
                )
            } else if (result.isError) {
                setLoading(false)
                processError(0, result.message)
            }
        }
    }

    override fun isDeeplinkHandler(): Boolean {
        return false
    }

    companion object {
        private const val EXTRA_SURVEYS = "surveys"
        private const val EXTRA_FROM = "from"

        /**
         * from names the screen the onboarding was started from, for the program confirmation.
         */
        @JvmStatic
        fun launch(context: Context, surveys: List<Survey>, from: String?) {
            context.startActivity(
                Intent(context, OnboardingRefactorUserSurveyActivity::class.java)
                    .putParcelableArrayListExtra(EXTRA_SURVEYS, ArrayList(surveys))
                    .putExtra(EXTRA_FROM, from)
            )
        }

        /**
         * Posted from onCreate: shows the first survey page once the surveys are there.
         */
        @JvmStatic
        fun runDeferredSetup(activity: OnboardingRefactorUserSurveyActivity) {
            if (!activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                activity.onSurveyLoaded(activity.viewModel.surveyData)
            }
        }
    }
}
