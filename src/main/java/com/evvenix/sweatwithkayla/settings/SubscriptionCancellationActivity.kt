/*
 * Drives the cancellation as a chain of coroutine steps on lifecycleScope: fetch the survey, post
 * the chosen answer, cancel on the server, then show the confirmation in place of the survey. Each
 * network call goes through await, which turns a SweatCall into a success flag plus a body and has
 * already shown any error. The loading view is shown before each call and hidden on each path that
 * ends. confirmationText carries the finished state across recreation. The survey fragment is both
 * the step on screen and the one re-enabled after a failed post or cancellation.
 */
package com.evvenix.sweatwithkayla.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.databinding.FragmentSubscriptionCancellationConfirmationBinding
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.Survey
import com.evvenix.sweatwithkayla.entities.SurveyOption
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.payment.subscription.repository.SubscriptionRepository
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.SweatResult
import java.text.DateFormat
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

/**
 * Cancels the user's subscription: first the cancellation survey (why the user leaves), then the
 * subscription is cancelled on the server and the user is told until when access lasts. A
 * subscription bought through Apple or a mobile provider can't be cancelled here; the user is told
 * where to cancel it.
 */
class SubscriptionCancellationActivity : SweatActivity(),
    SubscriptionCancellationSurveyFragment.SubscriptionCancellationSurveyAnswerListener {

    /**
     * This is lateinit because it can only be looked up after setContentViewWithNavigationBar.
     */
    private lateinit var loading: View

    /**
     * It is set only once a cancellation has succeeded; non-null means the screen should show the
     * confirmation instead of the survey.
     */
    private var confirmationText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithNavigationBar(
            R.layout.subscription_cancellation_activity,
            NavigationBar.Builder()
                .title(R.string.subscription_cancellation_title)
                .titleAlwaysVisible()
                .backButton({ onBackPressed() })
                .build(this)
        )
        loading = findViewById(R.id.subscription_cancellation_loading)
        // On a fresh start the survey is fetched. After recreation, a saved confirmation rebuilds
        // the confirmation view, and a survey fragment restored by the fragment manager is kept.
        // Only when neither exists is the survey fetched again.
        if (savedInstanceState == null) {
            loadSurvey()
        } else {
            hideLoading()
            val confirmation = savedInstanceState.getString(STATE_CONFIRMATION)
            if (confirmation != null) {
                onCancellationResult(this, SweatResult.success(confirmation))
            } else if (surveyFragment() == null) {
                loadSurvey()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null is stored while no cancellation has succeeded, and it reads back as no
        // confirmation.
        outState.putString(STATE_CONFIRMATION, confirmationText)
    }

    private fun loadSurvey() {
        showLoading()
        lifecycleScope.launch {
            // A failed fetch, whose error has already been shown, becomes an error result; a
            // successful fetch may still carry a null survey. Either result is handed to
            // SubscriptionCancellationCallback with 0.
            val (answered, survey) = await(retrofit.create(Apis.UserSurveys::class.java).getUserSurvey(SURVEY_KEY))
            val result: SweatResult<Survey?> = if (answered) SweatResult.success(survey) else SweatResult.error()
            SubscriptionCancellationCallback(this@SubscriptionCancellationActivity, 0).invoke(result)
        }
    }

    private fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * Without the survey the subscription is cancelled straight away.
     */
    fun onSurveyUnavailable() {
        hideLoading()
        cancelSubscription()
    }

    override fun onSurveyAnswered(survey: Survey, option: SurveyOption) {
        showLoading()
        lifecycleScope.launch {
            // The answer is posted under the survey's code name, falling back to the cancellation
            // key, with the one chosen option id. Only a posted answer leads on to the
            // cancellation; a failed post hides the loading view and lets the user pick again.
            val (posted, _) = await(
                retrofit.create(Apis.UserSurveys::class.java).postUserSurvey(survey.codeName ?: SURVEY_KEY, longArrayOf(option.id))
            )
            if (posted) {
                cancelSubscription()
            } else {
                hideLoading()
                surveyFragment()?.enableAnswers()
            }
        }
    }

    private fun surveyFragment(): SubscriptionCancellationSurveyFragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as? SubscriptionCancellationSurveyFragment

    /**
     * Only a subscription that matches neither isFromApple nor isFromOptus is cancelled on the
     * server. With no subscription a message is shown, and the other two kinds get a popup; all
     * three hide the loading view first.
     */
    private fun cancelSubscription() {
        val subscription = Subscription.get()
        when {
            subscription == null -> {
                hideLoading()
                showMessage(getString(R.string.subscription_none))
            }
            subscription.isFromApple -> {
                hideLoading()
                SubscriptionCancellationConfirmedPopupHelper.popupWithAppleMessaging(this, supportFragmentManager)
            }
            subscription.isFromOptus -> {
                hideLoading()
                SubscriptionCancellationConfirmedPopupHelper.popupForOptusRedirect(this, supportFragmentManager)
            }
            else -> {
                showLoading()
                lifecycleScope.launch {
                    val (cancelled, _) = await(retrofit.create(Apis.UserPayments::class.java).cancelSubscription(subscription.id))
                    if (cancelled) {
                        // The memberships are read again, so the stored state shows the
                        // cancellation.
                        try {
                            SubscriptionRepository().refreshSubscription()
                        } catch (e: com.evvenix.sweatwithkayla.entities.ApiException) {
                            // The cancellation went through; the old state stays until the next load.
                        }
                    }
                    // accessEndsText runs after the refresh, so it reads the new expiry when the
                    // refresh worked and the old one when it failed.
                    val result: SweatResult<String> = if (cancelled) {
                        SweatResult.success(accessEndsText())
                    } else {
                        SweatResult.error()
                    }
                    // The result, either the success text or an error, goes to
                    // SubscriptionCancellationCallback with 1.
                    SubscriptionCancellationCallback(this@SubscriptionCancellationActivity, 1).invoke(result)
                }
            }
        }
    }

    /**
     * An expired or missing subscription gives the text with no date. Otherwise the expiry is
     * formatted as a long date in the device's default locale.
     */
    private fun accessEndsText(): String {
        val subscription = Subscription.get()
        return if (subscription != null && !subscription.isExpired) {
            getString(
                R.string.subscription_cancelled_message,
                DateFormat.getDateInstance(DateFormat.LONG).format(subscription.expiresDate)
            )
        } else {
            getString(R.string.subscription_cancelled_message_no_date)
        }
    }

    /**
     * Whether the call succeeded, with its answer; a failure's error has been shown.
     */
    private suspend fun <T> await(call: Call<T>): Pair<Boolean, T?> {
        // The continuation is resumed only while it is active, so a scope cancelled along with the
        // activity is never resumed late. On error the caller is resumed with (false, null) before
        // processError shows the error, and processError runs even when the wait was cancelled.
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
        private const val SURVEY_KEY = "cancellation"
        private const val STATE_CONFIRMATION = "confirmation"

        /**
         * Cancelled: the confirmation replaces the survey, its button closes the screen. A failed
         * cancellation lets the user answer again.
         */
        @JvmStatic
        fun onCancellationResult(activity: SubscriptionCancellationActivity, result: SweatResult<String>) {
            activity.hideLoading()
            if (result is SweatResult.Success) {
                // It is saved here so onSaveInstanceState keeps it. The restore path calls this
                // method again, which keeps it for the next recreation too.
                activity.confirmationText = result.data
                val binding = FragmentSubscriptionCancellationConfirmationBinding.inflate(LayoutInflater.from(activity))
                binding.title.setText(R.string.subscription_cancelled_title)
                binding.description.text = result.data
                binding.button.setText(R.string.done)
                binding.button.setOnClickListener { activity.closeScreen() }
                // The survey fragment is removed with commitAllowingStateLoss, so the removal can
                // still be committed after the activity's state has been saved.
                activity.surveyFragment()?.let {
                    activity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
                // The confirmation is a plain view placed in the fragment container, not a
                // fragment, which is why it is rebuilt from confirmationText after recreation.
                val container = activity.findViewById<android.view.ViewGroup>(R.id.fragment_container)
                container.removeAllViews()
                container.addView(binding.root)
            } else {
                activity.surveyFragment()?.enableAnswers()
            }
        }
    }
}
