/*
 * An activity that requests program recommendations for the survey answer ids passed in its
 * intent. While the request runs it shows progress. A result is built into header and program rows
 * for OnboardingProgramListAdapter, and a failure or empty result shows the retry view. A tapped
 * program starts the confirmation screen with the difficulty and source extras. SkipCallback
 * handles the answer to a skip request and opens the dashboard on success.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.RecommendedTrainerPrograms
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.NetworkCallback

/**
 * The end of the onboarding survey: the programs the answers recommend, then the others. A program
 * tapped goes on to its confirmation; skip starts without a program and opens the dashboard.
 */
class OnboardingRefactorProgramSelectionActivity : SweatActivity() {

    /**
     * Assigned in onCreate before loadPrograms, which uses them.
     */
    private lateinit var programList: RecyclerView
    private lateinit var progress: View
    private lateinit var retry: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.onboarding_refactor_program_selection_activity,
            NavigationBar.Builder()
                .title(R.string.program_suggestions)
                .backButton(OnboardingProgramSelectionClickListener(this, 0))
                .rightText(R.string.skip, OnboardingProgramSelectionClickListener(this, 2))
                .build(this)
        )
        programList = findViewById(R.id.program_list)
        progress = findViewById(R.id.progress)
        retry = findViewById(R.id.retry)
        findViewById<View>(R.id.retry_button).setOnClickListener(OnboardingProgramSelectionClickListener(this, 1))
        // The navigation bar follows the scrolling of the program list.
        navigationBar?.setRecyclerViewScrollListener(programList)

        loadPrograms()
    }

    /**
     * Loads the programs recommended for the survey answers.
     */
    fun loadPrograms() {
        // Hides the list while the request runs.
        setLoading(true)
        // Missing ids are sent as an empty array, not as null.
        val answerIds = intent.getLongArrayExtra(EXTRA_SURVEY_ANSWER_IDS) ?: LongArray(0)
        retrofit.create(Apis.Trainers::class.java).getRecommendedTrainerPrograms(answerIds)
            .enqueue(object : NetworkCallback<RecommendedTrainerPrograms>(this) {
                override fun onResult(result: RecommendedTrainerPrograms?) {
                    setLoading(false)
                    showPrograms(result)
                }

                // Logs the error message and leaves the retry view showing.
                override fun handleError(error: ApiError) {
                    NewRelicHelper.logOnBoardingEvent("Onboarding", null, error.message)
                    setLoading(false)
                    setErrorVisible(true)
                }

                // An expired subscription does nothing on this screen.
                override fun onSubscriptionExpired(type: Int) {
                }
            })
    }

    /**
     * Recommended programs come first under a large header, then the others under a normal one.
     * For example, recommended [P1, P2] and other [P3] give [large header, P1, P2, header, P3]. A
     * section is left out when its list is null or empty.
     */
    private fun showPrograms(programs: RecommendedTrainerPrograms?) {
        val items = ArrayList<OnboardingProgramListAdapter.OnboardingProgramListItem>()
        programs?.recommended?.takeIf { it.isNotEmpty() }?.let { recommended ->
            items.add(OnboardingProgramListAdapter.OnboardingProgramListItem.HeaderItem(getString(R.string.program_suggestions), true))
            recommended.forEach { items.add(OnboardingProgramListAdapter.OnboardingProgramListItem.ProgramItem(it)) }
        }
        programs?.other?.takeIf { it.isNotEmpty() }?.let { other ->
            items.add(OnboardingProgramListAdapter.OnboardingProgramListItem.HeaderItem(getString(R.string.other_programs)))
            other.forEach { items.add(OnboardingProgramListAdapter.OnboardingProgramListItem.ProgramItem(it)) }
        }
        // A null result, or two empty sections, shows the retry view.
        if (items.isEmpty()) {
            setErrorVisible(true)
            return
        }
        programList.visibility = View.VISIBLE
        // Each successful load replaces the adapter. Taps start the confirmation screen with the
        // tapped program and the extras passed in at launch.
        programList.adapter = OnboardingProgramListAdapter(items) { program ->
            OnboardingProgramConfirmationActivity.start(
                this, program, intent.getStringExtra(EXTRA_DIFFICULTY_LEVEL),
                intent.getStringExtra(EXTRA_FROM), true, false
            )
        }
        // Logged only when programs are shown.
        NewRelicHelper.logOnBoardingEvent("Onboarding", "sweat_recommendations", null)
    }

    /**
     * The list is hidden while loading but not shown again afterwards. showPrograms or the skip
     * error shows it.
     */
    override fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) {
            programList.visibility = View.INVISIBLE
        }
    }

    /**
     * Hiding the error leaves the list's visibility unchanged.
     */
    fun setErrorVisible(visible: Boolean) {
        retry.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            programList.visibility = View.INVISIBLE
        }
    }

    override fun isDeeplinkHandler(): Boolean {
        return false
    }

    /**
     * The answer to skipping: the user starts without a program, on the dashboard.
     */
    class SkipCallback(private val activity: OnboardingRefactorProgramSelectionActivity) : SweatCallback<Void> {

        /**
         * Shows progress and hides the list while skipping.
         */
        override fun onCallStart() {
            activity.setLoading(true)
        }

        /**
         * Loading is not reset here, because the dashboard is opened.
         */
        override fun onCallSuccess(result: Void?) {
            NewTodayActivity.launch(activity)
        }

        /**
         * Brings the list back and reports the error message.
         */
        override fun onCallError(error: ApiError) {
            activity.setLoading(false)
            activity.programList.visibility = View.VISIBLE
            activity.processError(0, error.message)
        }
    }

    companion object {
        /**
         * Intent keys written by launch and read in loadPrograms and showPrograms.
         */
        private const val EXTRA_SURVEY_ANSWER_IDS = "survey_answer_ids"
        private const val EXTRA_DIFFICULTY_LEVEL = "difficulty_level"
        private const val EXTRA_FROM = "from"

        /**
         * difficultyLevel is the code of the level chosen in the survey, handed on to the program
         * confirmation.
         */
        @JvmStatic
        fun launch(activity: Activity, surveyAnswerIds: LongArray, difficultyLevel: String?, from: String?) {
            // The difficulty level and source may be null, and they are passed on unchanged to the
            // confirmation screen.
            activity.startActivity(
                Intent(activity, OnboardingRefactorProgramSelectionActivity::class.java)
                    .putExtra(EXTRA_SURVEY_ANSWER_IDS, surveyAnswerIds)
                    .putExtra(EXTRA_DIFFICULTY_LEVEL, difficultyLevel)
                    .putExtra(EXTRA_FROM, from)
            )
        }
    }
}
