/*
 * Extends the payment view model for the paywall: it remembers the plan passed to subscribe, logs
 * purchase and signup events once billing succeeds, and decides which welcome intro video to
 * prepare from an A/B test result. That result is read from values cached on GlobalApp when a
 * non-empty one exists; otherwise it is fetched over the network, then parsed, cached and logged.
 * Parsing fills welcomeToSweatVideoUrl and starts player setup, so the URL exists only after a
 * successful parse. paywallScreenName must be assigned before logEventsOnBillingSuccess runs.
 */
package com.evvenix.sweatwithkayla.login.paywall.viewmodel

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.entities.ABTest
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging
import com.evvenix.sweatwithkayla.login.paywall.repository.PaywallRepository
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkCallback
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel
import com.evvenix.sweatwithkayla.subscription.GooglePlan
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter
import com.evvenix.sweatwithkayla.utils.extensions.isNullOrFinishing
import com.evvenix.sweatwithkayla.video.ExoPlayerHelper
import com.evvenix.sweatwithkayla.video.VideoErrorUtil
import retrofit2.Call
import timber.log.Timber

class PaywallViewModel(
    val paywallRepository: PaywallRepository,
    packageName: String
) : PaymentViewModel(
    PaymentRepository(
        SubscriptionCenter.getInstance()
    ),
    packageName
) {

    /**
     * Holds the plan from the most recent subscribe call that received a non-null plan.
     */
    var selectedPlan: GooglePlan? = null
    /**
     * Set only when a WTS_TEST result parses; it stays untouched for WTS_CONTROL, for other values
     * and on parse failures.
     */
    var welcomeToSweatVideoUrl: String? = null
    var purchase: Purchase? = null
    var loggedSWKAppEventNamePaywall = false
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this view
     * model.
     */
    var handler = Handler()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var paywallScreenName: String

    override fun subscribe(activity: Activity, plan: GooglePlan?): MutableLiveData<TransactionResult> {
        // A null plan keeps the previously selected plan rather than clearing it.
        plan?.let { selectedPlan = plan }
        return super.subscribe(activity, plan)
    }

    /**
     * Log events to inform a purchase has been made and
     * complete the registration process.
     * Retrieve paywallScreenName in order to know where the user pressed subscription button.
     *
     * @param selectedPlan is plan selected by the user to log the correspondant price.
     */
    fun logEventsOnBillingSuccess(selectedPlan: GooglePlan) {
        // The purchase event carries the screen name, while the signup event gets only the plan.
        PaywallEventLogging.logSWKAppEventNamePurchase(paywallScreenName, selectedPlan)
        PaywallEventLogging.logSWKAppEventNameSignup(selectedPlan)
    }

    fun checkPaywallABTests(activity: SweatActivity?) {
        // A null activity skips the A/B test check entirely.
        activity ?: return
        checkWelcomeToSweatIntroVideoABTest(activity)
    }

    private fun checkWelcomeToSweatIntroVideoABTest(activity: SweatActivity) {
        // An empty cached value counts as absent, so takeIf turns it into null and forces a
        // network fetch.
        val abTestResult = GlobalApp.getWelcomeToSweatABTest().takeIf { !TextUtils.isEmpty(it) }
        if (abTestResult != null) {
            val abTestJsonData: JsonArray = JsonParser().parse(GlobalApp.getWelcomeToSweatABTestData()).asJsonArray
            // logEvents is false here, so results from the cache produce no analytics events; only
            // the network path logs them.
            parseWelcomeToSweatABTestData(activity, abTestResult, abTestJsonData, false)

        } else {
            callWelcomeToSweatABTest(activity)
        }
    }

    private fun callWelcomeToSweatABTest(activity: SweatActivity) {
        // Requests the android_wts_test experiment for the user's country code, and enqueue runs
        // the call asynchronously.
        val call: Call<ABTest> = NetworkUtils.getRetrofit().create(Apis.ABTests::class.java)
            .getABTesting("android_wts_test", GlobalUser.getCountryCode())
        call.enqueue(object : NetworkCallback<ABTest?>(activity) {
            override fun onResult(result: ABTest?) {
                // A result that arrives after the activity is finishing is dropped, so it is
                // neither parsed nor cached.
                if (result != null && !activity.isNullOrFinishing()) {
                    // Parsing runs first so that welcomeToSweatVideoUrl is already filled in when
                    // the event below is logged.
                    parseWelcomeToSweatABTestData(activity, result.getValue(), result.getData(), true)
                    GlobalApp.setWelcomeToSweatABTest(result.getValue())
                    GlobalApp.setWelcomeToSweatABTestData(result.getData().toString())
                    PaywallEventLogging.logSWKAppEventNameWTSABTest(result.getValue(), welcomeToSweatVideoUrl ?: "")
                }
            }

            // Errors are ignored, so nothing is cached and the next check fetches again.
            override fun handleError(error: ApiError?) {}
        })
    }

    /**
     * Retrieve data from Welcome To Sweat A/B Test to play the corresponding intro video.
     *
     * @param testResultValue Value retrieved from A/B Handler. In case of "WTS_CONTROL", no video is played.
     */
    fun parseWelcomeToSweatABTestData(
        activity: SweatActivity,
        testResultValue: String,
        testResultData: JsonArray,
        logEvents: Boolean
    ) {
        // The control group prepares no video and leaves welcomeToSweatVideoUrl as it was; any
        // value other than these two does nothing.
        if (testResultValue == "WTS_CONTROL") {
            if (logEvents) PaywallEventLogging.logSWKAppEventNameWTSABTest(testResultValue, "")
        } else if (testResultValue == "WTS_TEST") {
            try {
                // Expects data shaped like [{"intro_video": {"dash_url": "..."}}]; an empty array,
                // a non-object element or a missing key throws and lands in the catch.
                welcomeToSweatVideoUrl = testResultData.get(0).getAsJsonObject().getAsJsonObject("intro_video")
                    .get("dash_url").asString
                ExoPlayerHelper.setupPlayerWithAsyncSpeedTest(activity, welcomeToSweatVideoUrl ?: "", false)
            } catch (e: Exception) {
                // Failures always go to Timber, but the analytics error event is sent only when
                // logEvents is true.
                Timber.e(e, "Failed to parse WTS ABTest result")
                if (logEvents) {
                    PaywallEventLogging.logSWKAppEventNameWTSError(
                        VideoErrorUtil.ErrorCode.TYPE_TEST_RESULT_PARSING.name,
                        VideoErrorUtil.getErrorTypeFromCode(VideoErrorUtil.ErrorCode.TYPE_TEST_RESULT_PARSING),
                        VideoErrorUtil.getErrorMessageFromCode(VideoErrorUtil.ErrorCode.TYPE_TEST_RESULT_PARSING),
                        "N/A"
                    )
                }
            }
        }
    }

}
