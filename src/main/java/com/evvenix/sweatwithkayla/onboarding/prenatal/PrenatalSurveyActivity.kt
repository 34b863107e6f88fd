/*
 * Loads the survey with the key "prenatal", shows its options as radio buttons and posts the
 * chosen option's id back to the server. Both network calls run in lifecycleScope through await,
 * which turns a SweatCall callback into a suspend result, and each call posts SweatResult values
 * into its own MutableLiveData. surveyData drives the loading, retry and content views through
 * handleSurveyResult, while submitData drives the save button through onSurveyResult. A successful
 * save sets RESULT_OK and finishes the activity. Retry loads the survey again, and Save submits
 * only once an option is selected.
 */
package com.evvenix.sweatwithkayla.onboarding.prenatal

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.entities.SurveyOption
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.ui.components.Button
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The pregnancy question of the profile: the survey is loaded from the server, the user picks an
 * answer, and the answer is saved there. Finishes with RESULT_OK once saved; extra "from" names
 * where it was opened from.
 */
class PrenatalSurveyActivity : SweatActivity() {

    /**
     * Observed in onCreate with this activity as owner, so results reach the views only while it
     * is started and stop once it is destroyed.
     */
    private val surveyData = MutableLiveData<SweatResult<Survey>>()
    private val submitData = MutableLiveData<SweatResult<Unit>>()

    private lateinit var content: View
    private lateinit var loading: View
    private lateinit var retry: View
    private lateinit var options: RadioGroup
    private lateinit var saveButton: Button
    /**
     * selectedOption stays null until a radio button is checked, and submit returns early while it
     * is null.
     */
    private var survey: Survey? = null
    private var selectedOption: SurveyOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.prenatal_survey_activity,
            NavigationBar.Builder()
                .title(R.string.prenatal_survey_title)
                .backButton({ onBackPressed() })
                .build(this)
        )
        content = findViewById(R.id.prenatal_survey_content)
        loading = findViewById(R.id.prenatal_survey_loading)
        retry = findViewById(R.id.prenatal_survey_retry)
        options = findViewById(R.id.prenatal_survey_options)
        saveButton = findViewById(R.id.prenatal_survey_save)
        // Forwards the scroll offset to the navigation bar, when there is one.
        findViewById<NestedScrollView>(R.id.prenatal_survey_scroll).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ -> navigationBar?.onScroll(scrollY) }
        )
        retry.setOnClickListener { loadSurvey() }
        saveButton.setOnClickListener { submit() }

        surveyData.observe(this) { handleSurveyResult(this, true, it) }
        submitData.observe(this) { onSurveyResult(this, it) }
        loadSurvey()
    }

    private fun loadSurvey() {
        // Loading is posted first, so handleSurveyResult shows the spinner and hides retry before
        // the request starts.
        surveyData.value = SweatResult.loading()
        lifecycleScope.launch {
            val (answered, loaded) = await(retrofit.create(Apis.UserSurveys::class.java).getUserSurvey(SURVEY_KEY))
            // A failed call is posted as error, and a successful call with no survey as empty,
            // kept apart from success.
            surveyData.value = when {
                !answered -> SweatResult.error()
                loaded == null -> SweatResult.empty()
                else -> SweatResult.success(loaded)
            }
        }
    }

    private fun showSurvey(survey: Survey) {
        this.survey = survey
        findViewById<TextView>(R.id.prenatal_survey_question).text = survey.name
        findViewById<TextView>(R.id.prenatal_survey_body).text = survey.body
        // The listener is detached first and attached again after the new buttons are added, so
        // rebuilding the group on a reload doesn't run it for the old buttons.
        options.setOnCheckedChangeListener(null)
        options.removeAllViews()
        val surveyOptions = survey.surveyOptions ?: emptyArray()
        surveyOptions.forEachIndexed { index, option ->
            options.addView(RadioButton(this).apply {
                // Ids start at 1 and checkedId - 1 maps back to the option index: id 2 is option
                // 1, and RadioGroup's -1 for nothing checked gives index -2, which getOrNull turns
                // into null.
                id = index + 1
                text = option.body
            })
        }
        options.setOnCheckedChangeListener { _, checkedId ->
            selectedOption = surveyOptions.getOrNull(checkedId - 1)
            saveButton.isEnabled = selectedOption != null
        }
    }

    private fun submit() {
        // Without a chosen option Save does nothing.
        val option = selectedOption ?: return
        submitData.value = SweatResult.loading()
        lifecycleScope.launch {
            // The response body is ignored; only whether the save succeeded matters.
            val (saved, _) = await(
                retrofit.create(Apis.UserSurveys::class.java).postUserSurvey(SURVEY_KEY, longArrayOf(option.id))
            )
            submitData.value = if (saved) SweatResult.success(Unit) else SweatResult.error()
        }
    }

    /**
     * Whether the call succeeded, with its answer; a failure's error has been shown.
     */
    private suspend fun <T> await(call: retrofit2.Call<T>): Pair<Boolean, T?> {
        // isActive keeps a callback from resuming a continuation that was cancelled, for example
        // because lifecycleScope ended with the activity. processError runs after resuming whether
        // or not the coroutine is still waiting, and gets code 0 when no error object is given.
        return suspendCancellableCoroutine { continuation ->
            SweatCall(this, call, null).makeCall(object : SweatCallback<T> {
                override fun onCallSuccess(result: T?) {
                    if (continuation.isActive) continuation.resume(Pair(true, result))
                }

                override fun onCallError(error: ApiError?) {
                    if (continuation.isActive) continuation.resume(Pair(false, null))
                    processError(error?.code ?: 0, error?.message)
                }
            })
        }
    }

    companion object {
        const val SURVEY_KEY = "prenatal"

        @JvmStatic
        fun handleSurveyResult(activity: PrenatalSurveyActivity, showLoading: Boolean, result: SweatResult<Survey>) {
            // The spinner shows only for a Loading result with showLoading true; the observer in
            // onCreate always passes true.
            activity.loading.visibility = if (result.isLoading && showLoading) View.VISIBLE else View.GONE
            when (result) {
                is SweatResult.Success -> {
                    activity.retry.visibility = View.GONE
                    activity.content.visibility = View.VISIBLE
                    activity.showSurvey(result.data)
                }
                is SweatResult.Loading -> {
                    // While loading, content keeps whatever visibility it had.
                    activity.retry.visibility = View.GONE
                }
                else -> {
                    activity.content.visibility = View.GONE
                    activity.retry.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun onSurveyResult(activity: PrenatalSurveyActivity, result: SweatResult<Unit>) {
            // Disabled while a request runs so it can't be sent twice, and enabled again after a
            // failure if an option is still chosen, so the user can submit again.
            activity.saveButton.setLoading(result.isLoading)
            activity.saveButton.isEnabled = !result.isLoading && activity.selectedOption != null
            if (result.isSuccess) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
