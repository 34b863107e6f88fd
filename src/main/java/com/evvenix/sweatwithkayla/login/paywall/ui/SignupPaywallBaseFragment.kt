/*
 * Drives a signup paywall: it first tries to restore an earlier purchase, loads plans only when
 * there is nothing to restore or no receipt, and leaves all drawing to a subclass through
 * PaywallCallbacks. A PaywallViewModel holds the shared state (selected plan, screen name, a
 * one-time logging flag and the payment status). Each LiveData it returns is observed with the
 * view lifecycle owner, so restore, load and subscribe calls must come after the view exists. A
 * status observer maps each PaymentViewStatus to loading, retry or pending UI. A restored or
 * completed purchase leads to onboarding or a welcome video.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.login.PaymentActivity
import com.evvenix.sweatwithkayla.login.PaymentConstants
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging
import com.evvenix.sweatwithkayla.login.paywall.viewmodel.PaywallViewModel
import com.evvenix.sweatwithkayla.login.paywall.viewmodel.PaywallViewModelFactory
import com.evvenix.sweatwithkayla.onboarding.PreOnboardingActivity
import com.evvenix.sweatwithkayla.onboarding.WelcomeToSweatVideoActivity
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel
import com.evvenix.sweatwithkayla.subscription.GooglePlan
import com.evvenix.sweatwithkayla.trainwithfriends.TrainWithFriendsHelper
import com.evvenix.sweatwithkayla.ui.widget.PolicyView
import com.evvenix.sweatwithkayla.utils.LocaleUtils
import com.evvenix.sweatwithkayla.utils.extensions.isNullOrFinishing
import com.evvenix.sweatwithkayla.video.db.VideoDatabase

/**
 * Open so concrete paywalls can extend it; each subclass must override initCallbacks, because the
 * base version throws during onCreate.
 */
open class SignupPaywallBaseFragment : BaseFragment(), PaymentActivity.PurchaseRestorer {

    private lateinit var paywallViewModel: PaywallViewModel
    private lateinit var paywallCallbacks: PaywallCallbacks
    /**
     * Becomes true only after plans load and the subclass builds its normal UI; onResume checks it
     * before registering this fragment as restorer again.
     */
    private var isUiInitialized = false
    /**
     * Assigned only when the host is a PaymentActivity, so onPause and setPurchaseRestorer need
     * such a host.
     */
    private lateinit var parentPaymentActivity: PaymentActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (lifecycleActivity is PaymentActivity) {
            parentPaymentActivity = context as PaymentActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before onViewCreated, whose observers and nav bar setup call into these
        // callbacks.
        paywallCallbacks = initCallbacks()
        // ViewModelProviders returns the same PaywallViewModel across configuration changes, so
        // its selected plan and logging flag outlive a recreated fragment.
        paywallViewModel = ViewModelProviders.of(
            this,
            PaywallViewModelFactory(
                VideoDatabase.getDatabase(GlobalApp.getApplicationContext())
                    .videoTipCategoryDao(),
                GlobalApp.getApplicationContext().packageName
            )
        ).get(PaywallViewModel::class.java)
        // set paywall screen name
        paywallViewModel.paywallScreenName = javaClass.simpleName
        // Only on first creation, not after a state restore
        if (savedInstanceState == null) {
            // update paywall A/B tests
            paywallViewModel.checkPaywallABTests(sweatActivity)
            // SWKAppEventNameAddedDetails event
            PaywallEventLogging.logSWKAppEventNameAddedDetails(
                context?.let {
                    // Falls back to an empty string when the fragment has no context.
                    Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
                } ?: ""
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The status observer is registered before the restore starts, so the loading state it
        // triggers is shown.
        super.onViewCreated(view, savedInstanceState)
        // Observe the payment view model status, to correctly show loading and retry
        monitorPaymentStatusAndRefreshUi()
        // check if a previous purchase should be restored
        restorePurchase()

        // The hero image may be null; it is handed straight to the navigation bar.
        sweatActivity?.navigationBar?.setFadeInOnHeroImage(paywallCallbacks.getHeroImageForNavBarFadeIn())
    }

    override fun onPause() {
        super.onPause()
        // Clears the host's restorer so a paused fragment no longer handles restore requests.
        parentPaymentActivity.setPurchaseRestorer(null, null)
    }

    override fun onResume() {
        super.onResume()
        NewRelicHelper.logRegistrationEvent("Registration", null)
        // with the restore button, always reset the purchase restorer to this parent fragment
        // if the ui is initialized
        if (isUiInitialized) {
            // getState treats a missing status as PROCESSING, so the restorer is re-armed only
            // once a status of LOADED or PROCESSED has been posted.
            if (getState() == PaymentViewModel.PaymentViewStatus.LOADED || getState() == PaymentViewModel.PaymentViewStatus.PROCESSED) {
                initRestoreButton()
            }
        }

        (view as? NestedScrollView)?.also { scrollView ->
            (lifecycleActivity as? SweatActivity)?.navigationBar?.setNestedScrollViewScrollListener(
                scrollView
            )
        }
    }

    /**
     * Subclasses must provide the paywall callbacks.
     */
    open fun initCallbacks(): PaywallCallbacks {
        // Reached from onCreate when a subclass does not override it, which stops creation of the
        // fragment.
        throw NoSuchMethodException("Subclass must set callbacks")
    }

    /**
     * Override this to execute any action upon an error and retry action.
     */
    open fun retry() {
        // Hands the retry to the view model with the current host activity.
        paywallViewModel.retry(lifecycleActivity)
    }

    /**
     * Set the purchase restorer to this.
     */
    open fun initRestoreButton() {
        // Registers this fragment with no separate restore view; overriding subclasses can pass
        // their own view through setPurchaseRestorer.
        setPurchaseRestorer(this, null)
    }

    /**
     * JvmOverloads gives Java callers a form that takes only the restorer.
     */
    @JvmOverloads
    fun setPurchaseRestorer(
        restorer: PaymentActivity.PurchaseRestorer,
        restoreView: View? = null
    ) {
        parentPaymentActivity.setPurchaseRestorer(restorer, restoreView)
    }

    /**
     * Execute subscription action.
     */
    @JvmOverloads
    fun subscribe(plan: GooglePlan? = null) {
        // With no plan, doSubscribe still runs, but its billing-success logging and referral
        // attribution are skipped.
        doSubscribe(plan)
    }

    fun setSelectedPlan(plan: GooglePlan) {
        paywallViewModel.selectedPlan = plan
    }

    fun getSelectedPlan(): GooglePlan? {
        return paywallViewModel.selectedPlan
    }

    @JvmOverloads
    fun createDisplayedPlansMap(
        monthlyPlanSku: String? = null,
        yearlyPlanSku: String? = null
    ): Map<String, String> {
        // Only non-null SKUs are added: ("m1", null) gives {SWKAppParameterSKUMonthly=m1}, and two
        // nulls give an empty map, which loadPlans treats like a failed display if onInitPlans
        // returns it.
        return mutableMapOf<String, String>().apply {
            monthlyPlanSku?.also { put("SWKAppParameterSKUMonthly", monthlyPlanSku) }
            yearlyPlanSku?.also { put("SWKAppParameterSKUYearly", yearlyPlanSku) }
        }
    }

    private fun loadPlans(activity: Activity?) {
        // Each call adds a new observer on the returned LiveData; a null or empty plan list shows
        // retry instead of the paywall.
        paywallViewModel.loadPlans(activity).observe(viewLifecycleOwner) { planDetails ->
            if (planDetails == null || planDetails.isEmpty()) {
                paywallCallbacks.onShowRetry(true)
            } else {
                // Allow child to handle setting up UI on display plans.
                val displayedPlansMap =
                    paywallCallbacks.onInitPlans(planDetails.toMutableList())
                // A null or empty map means the subclass showed no plans, so retry is offered.
                if (displayedPlansMap.isNullOrEmpty()) {
                    paywallCallbacks.onShowRetry(true)
                } else {
                    // re-init UI
                    paywallCallbacks.onInitNormalUi()
                    // Signal UI has been setup
                    isUiInitialized = true
                    // handle event logging
                    if (!paywallViewModel.loggedSWKAppEventNamePaywall) {
                        // Set has triggered flag so we only do this once
                        paywallViewModel.loggedSWKAppEventNamePaywall = true
                        // SWKAppEventNamePaywall event
                        PaywallEventLogging.logSWKAppEventNamePaywall(
                            paywallViewModel.paywallScreenName,
                            displayedPlansMap
                        )
                    }
                }
            }
        }
    }

    override fun restorePurchase() {
        doRestorePurchase(lifecycleActivity)
    }

    private fun doRestorePurchase(activity: Activity?) {
        // Only a confirmed restore skips the paywall; no purchase and an unavailable receipt both
        // fall through to loading plans.
        paywallViewModel.restorePurchase(activity).observe(viewLifecycleOwner) { result ->
            when (result) {
                // Nothing to restore, so populate the plans
                PaymentViewModel.PurchaseRestoreResult.NO_PURCHASE_TO_RESTORE -> {
                    loadPlans(activity)
                }
                PaymentViewModel.PurchaseRestoreResult.PURCHASE_RESTORED -> {
                    moveOnFromPayment()
                }
                PaymentViewModel.PurchaseRestoreResult.RECEIPT_UNAVAILABLE -> {
                    loadPlans(activity) // Populate UI anyway
                }
            }
        }
    }

    private fun doSubscribe(plan: GooglePlan?) {
        // Only completion and success are handled here; all other results are left to the status
        // observer for UI changes.
        paywallViewModel.subscribe(lifecycleActivity, plan).observe(viewLifecycleOwner) { result ->
            when (result.transactionStatus) {
                // transaction completed, move on
                PaymentViewModel.TransactionStatus.TRANSACTION_COMPLETE -> {
                    moveOnFromPayment()
                }
                // log new relic and billing success events
                PaymentViewModel.TransactionStatus.TRANSACTION_SUCCESS -> {
                    // Records the registration_complete timer as soon as billing succeeds, whether
                    // or not a plan was passed.
                    NewRelicHelper.addTimer(
                        "Registration",
                        NewRelicHelper.NewRelicTimer(true, "registration_complete")
                    )
                    plan?.also {
                        paywallViewModel.logEventsOnBillingSuccess(plan)
                        // Attributes the referral with the plan id only when no referral has been
                        // attributed yet.
                        if (!GlobalApp.isReferralAttributed()) {
                            TrainWithFriendsHelper.attribute(plan.id)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun getState(): PaymentViewModel.PaymentViewStatus {
        // Defaults to PROCESSING while the LiveData has no value yet.
        return paywallViewModel.status.value ?: PaymentViewModel.PaymentViewStatus.PROCESSING
    }

    private fun moveOnFromPayment() {
        // The user's step is marked complete before the next screen is launched.
        GlobalUser.getUser().current_step = "complete"
        val subscription = Subscription.get()
        subscription?.also {
            // The welcome video is shown only for a trial under the welcome video A/B test; a
            // non-trial, the test being off, or no subscription at all all go to
            // PreOnboardingActivity.
            if (it.isTrial && GlobalApp.isWelcomeToSweatIntroVideoABTest()) {
                // show the welcome video before onboarding
                WelcomeToSweatVideoActivity.launch(
                    lifecycleActivity,
                    paywallViewModel.welcomeToSweatVideoUrl
                )
            } else {
                PreOnboardingActivity.launchToOnboard(lifecycleActivity)
            }
        } ?: PreOnboardingActivity.launchToOnboard(lifecycleActivity)
    }

    private fun monitorPaymentStatusAndRefreshUi() {
        // Loading and processing show the spinner, and the settled states hide it; error and
        // pending also show their own retry indicator.
        paywallViewModel.status.observe(viewLifecycleOwner) { status ->
            when (status) {
                PaymentViewModel.PaymentViewStatus.LOADING -> {
                    paywallCallbacks.onShowLoading(true)
                }
                PaymentViewModel.PaymentViewStatus.LOADED -> {
                    paywallCallbacks.onShowLoading(false)
                }
                PaymentViewModel.PaymentViewStatus.PROCESSING -> {
                    paywallCallbacks.onShowLoading(true)
                }
                PaymentViewModel.PaymentViewStatus.PROCESSED -> {
                    paywallCallbacks.onShowLoading(false)
                }
                PaymentViewModel.PaymentViewStatus.ERROR -> {
                    paywallCallbacks.onShowLoading(false)
                    paywallCallbacks.onShowRetry(true)
                }
                PaymentViewModel.PaymentViewStatus.GOOGLE_PLAY_ERROR -> {
                    // Only when the host activity exists and is not finishing: it opens Google
                    // Play and closes the paywall activity.
                    if (!lifecycleActivity.isNullOrFinishing()) {
                        PaymentConstants.launchGooglePlay(lifecycleActivity)
                        lifecycleActivity?.finish()
                    }
                }
                PaymentViewModel.PaymentViewStatus.CANCELLED -> {
                    paywallCallbacks.onShowLoading(false)
                    // A cancel hides both loading and retry, leaving the plans in place for
                    // another attempt.
                    paywallCallbacks.onShowRetry(false)
                }
                PaymentViewModel.PaymentViewStatus.PENDING -> {
                    paywallCallbacks.onShowLoading(false)
                    // A pending purchase uses its own retry indicator instead of the generic one.
                    paywallCallbacks.onShowPendingRetry(true)
                }
                else -> {
                    // Any other status hides both loading and retry.
                    paywallCallbacks.onShowLoading(false)
                    paywallCallbacks.onShowRetry(false)
                }
            }
        }
    }

    /**
     * Both links fill the URL string resource with the backend locale and open it in a web page
     * popup titled with the matching string.
     */
    val policyCallbacks: PolicyView.PolicyCallback = object : PolicyView.PolicyCallback {
        override fun showTermsOfService() {
            WebViewActivity.popupWebPage(
                lifecycleActivity,
                getString(
                    R.string.terms_of_service_url,
                    LocaleUtils.getLocaleForBackend(context)
                ),
                getString(R.string.terms_of_use)
            )
        }

        override fun showPrivacyPolicy() {
            WebViewActivity.popupWebPage(
                lifecycleActivity,
                getString(
                    R.string.privacy_policy_url,
                    LocaleUtils.getLocaleForBackend(context)
                ),
                getString(R.string.privacy_policy)
            )
        }
    }

    /**
     * Implemented by each concrete paywall; the base fragment calls these from its observers and
     * never draws plans itself.
     */
    interface PaywallCallbacks {
        /**
         * Handle initial plans and any service needed retrieved data, and display it to the user
         */
        fun onInitPlans(plans: MutableList<GooglePlan>): Map<String, String>?

        /**
         * Set up the normal UI once the plans have been initialized.
         */
        fun onInitNormalUi()

        /**
         * Control showing loading indicator.
         */
        fun onShowLoading(loading: Boolean)

        /**
         * Show retry required indicator.
         */
        fun onShowRetry(required: Boolean)

        /**
         * Show pending retry required indicator.
         */
        fun onShowPendingRetry(required: Boolean)

        /**
         * May return null; the result is passed straight to the navigation bar's fade-in setup in
         * onViewCreated.
         */
        fun getHeroImageForNavBarFadeIn(): ImageView?
    }

}
