/*
 * Asks a new user to pick between two onboarding styles before going on. onCreate builds the
 * navigation bar, wires the two fixed answer options, queries the trial A/B test and then loads
 * surveys through the view model. Continue stays disabled until that load succeeds. Choosing the
 * first option opens the survey-based flow with the loaded surveys, and choosing the second runs
 * program-agnostic onboarding and opens the today screen on success. Both view-model calls toggle
 * the shared processing LiveData that the layout binds to, and onStop clears it.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.AbTestForTrialMembers
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity
import com.evvenix.sweatwithkayla.databinding.ActivityPreonboardingBinding
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.entities.SurveyOption
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.trainer.TrainerBioActivity
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.WindowHelper

@Suppress("NewApi")
class PreOnboardingActivity : SweatActivity() {
    private lateinit var binding: ActivityPreonboardingBinding
    private lateinit var viewModel: PreOnboardingViewModel
    /**
     * Starts false and is bound into the layout in initUi; every loading state sets it true, and
     * errors set it back to false.
     */
    private val processing = MutableLiveData(false)
    /**
     * Stays null until a successful survey load; if it is still null when the first option is
     * confirmed, no activity is launched but the style event is still logged.
     */
    private var surveys: List<Survey>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PreOnboardingViewModel::class.java]
        WindowHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.background_grey))
        val builder = NavigationBar.Builder()
        builder.title(R.string.welcome_to_sweat_header)
        builder.titleAlwaysVisible()
        @Suppress("NewApi")
        binding = setContentViewWithNavigationBarDatabinding(R.layout.activity_preonboarding, builder.build(this))

        initUi()

        AbTestForTrialMembers.queryAbTestBeforeOnboarding()

        loadSurveys()
    }

    private fun initUi() {
        binding.isProcessing = processing
        // Needed so the layout observes the processing LiveData and updates as its value changes.
        binding.lifecycleOwner = this

        // The click handler branches on the selected position, so the order of this array decides
        // which option leads to which route.
        val options = arrayOf(
            SurveyOption(0L, resources.getString(R.string.pre_onboarding_option_2),
                resources.getString(R.string.pre_onboarding_option_1_details)
            ),
            SurveyOption(1L, resources.getString(R.string.pre_onboarding_option_1),
                resources.getString(R.string.pre_onboarding_option_2_details)
        ))
        val adapter = SurveyAnswerAdapter(options, null, true)
        @Suppress("NewApi")
        binding.answersList.adapter = adapter
        // Re-enabled only by a successful result in loadSurveys.
        binding.continueButton.isEnabled = false
        binding.continueButton.setOnClickListener {
            // Any selection other than 0 or 1, such as no choice yet, falls through and does
            // nothing.
            when(adapter.selection) {
                0 -> {
                    surveys?.let {
                        OnboardingRefactorUserSurveyActivity.launch(this@PreOnboardingActivity, it,
                            "select_program"
                        )
                    }
                    EventLogger.log(AppEvent.Builder("SWKAppEventNameOnboardingStyle")
                        .addField("SWKAppEventParameterType", "program")
                        .build(), true, false)
                }
                1 -> {
                    programAgnosticOnboard()
                    EventLogger.log(AppEvent.Builder("SWKAppEventNameOnboardingStyle")
                        .addField("SWKAppEventParameterType", "no_program")
                        .build(), true, false)
                }
            }
        }
    }

    private fun loadSurveys() {
        viewModel.loadSurveys().observe(this) {
            if (it.isLoading) {
                showProcessingUi(true)
            } else if (it.isSuccess) {
                binding.continueButton.isEnabled = true
                showProcessingUi(false)
                surveys = it.data as List<Survey>?
            } else if (it.isError) {
                showProcessingUi(false)
                processError(0, it.message)
            }
        }
    }

    private fun programAgnosticOnboard() {
        viewModel.programAgnosticOnboard().observe(this) {
            if (it.isLoading) {
                showProcessingUi(true)
            } else if (it.isSuccess) {
                // processing is not reset here; onStop clears it once the next screen covers this
                // one.
                NewTodayActivity.launch(this@PreOnboardingActivity)
            } else if (it.isError) {
                showProcessingUi(false)
                processError(0, it.message)
            }
        }
    }

    override fun isDeeplinkHandler(): Boolean {
        return false
    }

    override fun onStop() {
        super.onStop()
        // Keeps the progress state from still showing if the user comes back to this screen.
        showProcessingUi(false)
    }

    private fun showProcessingUi(processing: Boolean) {
        this.processing.value = processing
    }

    companion object {
        /**
         * launch to Trainer Bio or Pre-onboarding
         */
        @JvmStatic
        fun launchToOnboard(context: Context?) {
            context?.apply {
                // A negative id means no trainer deeplink is pending; zero or above opens that
                // trainer's bio instead of this screen.
                if (GlobalApp.getOnboardingDeeplinkTrainerId() >= 0) {
                    TrainerBioActivity.launch(this, GlobalApp.getOnboardingDeeplinkTrainerId(), 0,
                            "trainer_deeplink", true)
                } else {
                    launchInNewTask(this)
                }
            }
        }

        @JvmStatic
        fun launchInNewTask(context: Context) {
            // NEW_TASK lets a non-activity context start it, and together with CLEAR_TASK every
            // existing activity in the task is removed so this screen becomes the root.
            context.startActivity(Intent(context, PreOnboardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
