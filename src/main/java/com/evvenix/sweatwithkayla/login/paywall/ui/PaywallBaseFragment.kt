package com.evvenix.sweatwithkayla.login.paywall.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProviders
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper
import com.evvenix.sweatwithkayla.fragment.BaseFragment
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.login.PaymentActivity
import com.evvenix.sweatwithkayla.login.PaymentConstants
import com.evvenix.sweatwithkayla.login.paywall.viewmodel.PaywallViewModel
import com.evvenix.sweatwithkayla.login.paywall.viewmodel.PaywallViewModelFactory
import com.evvenix.sweatwithkayla.onboarding.PreOnboardingActivity
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel
import com.evvenix.sweatwithkayla.subscription.GooglePlan
import com.evvenix.sweatwithkayla.ui.widget.PolicyView
import com.evvenix.sweatwithkayla.utils.LocaleUtils
import com.evvenix.sweatwithkayla.video.db.VideoDatabase

/**
 * Base of the older paywall screens. It restores an earlier purchase first, and only when there
 * is none loads the plans; the subclass shows them through its PaywallCallbacks, and a purchase or
 * a restore moves on to onboarding. A failed plan load is remembered in failedToLoadPlans, so the
 * subclass's retry can tell a plan load from a receipt upload.
 */
open class PaywallBaseFragment : BaseFragment(), PaymentActivity.PurchaseRestorer {

    private lateinit var paywallViewModel: PaywallViewModel
    private lateinit var paywallCallbacks: PaywallCallbacks
    private var parentPaymentActivity: PaymentActivity? = null
    private var browseAppCallback: OnBackPressedCallback? = null

    /**
     * Set when the plans could not be loaded, so a retry loads them again.
     */
    var failedToLoadPlans = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentPaymentActivity = context as? PaymentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callbacks come first, before anything that may call them.
        paywallCallbacks = initCallbacks()
        paywallViewModel = ViewModelProviders.of(
            this,
            PaywallViewModelFactory(
                VideoDatabase.getDatabase(GlobalApp.getApplicationContext()).videoTipCategoryDao(),
                GlobalApp.getApplicationContext().packageName
            )
        ).get(PaywallViewModel::class.java)
        paywallViewModel.paywallScreenName = javaClass.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        monitorPaymentStatus()
        restorePurchase()
    }

    override fun onPause() {
        super.onPause()
        parentPaymentActivity?.setPurchaseRestorer(null, null)
    }

    override fun onResume() {
        super.onResume()
        NewRelicHelper.logRegistrationEvent("Registration", null)
    }

    /**
     * Subclasses must provide the paywall callbacks.
     */
    open fun initCallbacks(): PaywallCallbacks {
        throw NoSuchMethodException("Subclass must set callbacks")
    }

    @JvmOverloads
    fun setPurchaseRestorer(restorer: PaymentActivity.PurchaseRestorer?, restoreView: View? = null) {
        parentPaymentActivity?.setPurchaseRestorer(restorer, restoreView)
    }

    fun setSelectedPlan(plan: GooglePlan?) {
        paywallViewModel.selectedPlan = plan
    }

    fun getSelectedPlan(): GooglePlan? {
        return paywallViewModel.selectedPlan
    }

    @JvmOverloads
    fun createDisplayedPlansMap(monthlyPlanSku: String? = null, yearlyPlanSku: String? = null): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            monthlyPlanSku?.also { put("SWKAppParameterSKUMonthly", it) }
            yearlyPlanSku?.also { put("SWKAppParameterSKUYearly", it) }
        }
    }

    /**
     * With browsing allowed, back takes the user into the app instead of leaving the paywall.
     */
    fun setAllowBrowseApp(allow: Boolean) {
        browseAppCallback?.remove()
        browseAppCallback = null
        if (allow) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    sweatActivity?.restartToDashboard()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
            browseAppCallback = callback
        }
    }

    /**
     * Loads the plans and hands them to the subclass. No plans, or none the subclass shows, counts
     * as a failure: failedToLoadPlans is set and retry is shown.
     */
    fun initPlans() {
        val activity = lifecycleActivity ?: return
        paywallViewModel.loadPlans(activity).observe(viewLifecycleOwner) { plans ->
            val displayedPlans = if (plans.isNullOrEmpty()) null else paywallCallbacks.onInitPlans(plans.toMutableList())
            if (displayedPlans.isNullOrEmpty()) {
                failedToLoadPlans = true
                paywallCallbacks.onShowRetry(true)
            } else {
                failedToLoadPlans = false
                paywallCallbacks.onInitNormalUi(false)
            }
        }
    }

    /**
     * Retries the step that failed, such as sending the receipt of a purchase to the server.
     */
    fun uploadReceipt() {
        lifecycleActivity?.let { paywallViewModel.retry(it) }
    }

    /**
     * Buys the plan (or the selected plan when none is given).
     */
    @JvmOverloads
    fun subscribe(plan: GooglePlan? = null) {
        val activity = lifecycleActivity ?: return
        paywallViewModel.subscribe(activity, plan ?: getSelectedPlan()).observe(viewLifecycleOwner) { result ->
            when (result.transactionStatus) {
                PaymentViewModel.TransactionStatus.TRANSACTION_COMPLETE -> moveOnFromPayment()
                PaymentViewModel.TransactionStatus.TRANSACTION_SUCCESS -> {
                    NewRelicHelper.addTimer("Registration", NewRelicHelper.NewRelicTimer(true, "registration_complete"))
                    (plan ?: getSelectedPlan())?.let { paywallViewModel.logEventsOnBillingSuccess(it) }
                }
                else -> {
                }
            }
        }
    }

    override fun restorePurchase() {
        val activity = lifecycleActivity ?: return
        paywallViewModel.restorePurchase(activity).observe(viewLifecycleOwner) { result ->
            when (result) {
                PaymentViewModel.PurchaseRestoreResult.PURCHASE_RESTORED -> moveOnFromPayment()
                else -> initPlans()
            }
        }
    }

    private fun moveOnFromPayment() {
        GlobalUser.getUser().setCurrent_step("complete")
        PreOnboardingActivity.launchToOnboard(lifecycleActivity)
    }

    private fun monitorPaymentStatus() {
        paywallViewModel.status.observe(viewLifecycleOwner) { status ->
            when (status) {
                PaymentViewModel.PaymentViewStatus.LOADING -> paywallCallbacks.onShowInitLoading(true)
                PaymentViewModel.PaymentViewStatus.LOADED -> paywallCallbacks.onShowInitLoading(false)
                PaymentViewModel.PaymentViewStatus.PROCESSING -> paywallCallbacks.onShowTransactionLoading(true)
                PaymentViewModel.PaymentViewStatus.PROCESSED -> paywallCallbacks.onShowTransactionLoading(false)
                PaymentViewModel.PaymentViewStatus.ERROR -> {
                    paywallCallbacks.onShowInitLoading(false)
                    paywallCallbacks.onShowTransactionLoading(false)
                    paywallCallbacks.onShowRetry(true)
                }
                PaymentViewModel.PaymentViewStatus.GOOGLE_PLAY_ERROR -> {
                    lifecycleActivity?.let {
                        PaymentConstants.launchGooglePlay(it)
                        it.finish()
                    }
                }
                else -> {
                    paywallCallbacks.onShowInitLoading(false)
                    paywallCallbacks.onShowTransactionLoading(false)
                    paywallCallbacks.onShowRetry(false)
                }
            }
        }
    }

    /**
     * Opens the terms and the privacy policy in the user's language.
     */
    val policyCallbacks: PolicyView.PolicyCallback = object : PolicyView.PolicyCallback {
        override fun showTermsOfService() {
            WebViewActivity.popupWebPage(
                lifecycleActivity,
                getString(R.string.terms_of_service_url, LocaleUtils.getLocaleForBackend(context)),
                getString(R.string.terms_of_use)
            )
        }

        override fun showPrivacyPolicy() {
            WebViewActivity.popupWebPage(
                lifecycleActivity,
                getString(R.string.privacy_policy_url, LocaleUtils.getLocaleForBackend(context)),
                getString(R.string.privacy_policy)
            )
        }
    }

    /**
     * The subclass supplies these from initCallbacks; this base class drives them from the
     * payment status and the plan loading.
     */
    interface PaywallCallbacks {
        /**
         * Plans are loading (before anything is shown).
         */
        fun onShowInitLoading(isLoading: Boolean)

        /**
         * A purchase is going on.
         */
        fun onShowTransactionLoading(isLoading: Boolean)

        fun onShowRetry(isVisible: Boolean)

        /**
         * Picks the plans to show; returns the SKUs shown (see createDisplayedPlansMap), or an
         * empty map when none of the plans fits.
         */
        fun onInitPlans(plans: MutableList<GooglePlan>): Map<String, String>

        /**
         * The plans are in place; fill in the rest of the screen.
         */
        fun onInitNormalUi(isOneClickPurchase: Boolean)
    }
}
