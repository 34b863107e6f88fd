/*
 * Shows a sale paywall offering a monthly and a yearly subscription, built on
 * SignupPaywallBaseFragment. onCreate picks the monthly product ID from the "is_winback" argument.
 * The callbacks object returned by initCallbacks receives the store's product list in
 * mapProductDetails, which fills the product fields. bindPlanButtons reads those fields
 * afterwards, so it only draws buttons once both sale products were found. Loading and retry
 * callbacks toggle view visibility, and completed purchases are logged as app events tagged with
 * platform and country.
 */
package com.evvenix.sweatwithkayla.payment.ui.screens

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.FragmentAugustSale2026Binding
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleSubscriptions
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct
import timber.log.Timber
import com.evvenix.sweatwithkayla.login.paywall.ui.SignupPaywallBaseFragment

class AugustSale2026Fragment : SignupPaywallBaseFragment() {
    private lateinit var binding: FragmentAugustSale2026Binding

    /**
     * Sale products matched by mapProductDetails and passed to startPurchase; both must be
     * non-null before the plan buttons are bound.
     */
    private var monthlyProduct: BillingProduct? = null
    private var yearlyProduct: BillingProduct? = null

    /**
     * Standard monthly and yearly products from the same product list, passed to the buttons next
     * to the sale product.
     */
    private var baseMonthlyProduct: BillingProduct? = null
    private var baseYearlyProduct: BillingProduct? = null

    /**
     * A var because onCreate replaces it with the monthly base plan for winback users; the yearly
     * ID never changes.
     */
    private var monthlyProductId: GoogleSubscriptions.GoogleSubscriptionProduct = GoogleSubscriptions.Sweat25PercentOffSale.OFFER_MONTHLY_25_PERCENT_OFF_SALE_7_DAY_TRIAL
    private val yearlyProductId: GoogleSubscriptions.GoogleSubscriptionProduct = GoogleSubscriptions.Sweat25PercentOffSale.BASE_PLAN_YEARLY_25_PERCENT_OFF_SALE

    // region plan select
    fun startMonthlyPurchase() { startPurchase(monthlyProduct) }
    fun startYearlyPurchase() { startPurchase(yearlyProduct) }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ID is set ahead of super.onCreate, so it is settled before the base class's creation
        // logic runs.
        arguments?.let { args ->
            val isWinback = args.getBoolean("is_winback", false)
            if (isWinback) {
                // For Winbacks: ignore the Offer ID (trial) and use the Base Plan ID
                monthlyProductId = GoogleSubscriptions.Sweat25PercentOffSale.BASE_PLAN_MONTHLY_25_PERCENT_OFF_SALE
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAugustSale2026Binding.inflate(inflater, container, false)
        binding.clickHandler = this
        binding.policy.setPolicyCallback(createPolicyCallback())
        return binding.root
    }

    private fun updatePlanButtonsVisibility(isLoading: Boolean) {
        // While the retry area is shown, a non-loading update leaves the buttons hidden, so a
        // finished load cannot draw plan buttons over the error.
        if (binding.retryArea.visibility == View.VISIBLE && !isLoading) return
        binding.yearlyButton.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.monthlyButton.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.policy.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    private fun updateRetryState(show: Boolean) {
        binding.retryArea.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.title.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.description.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun initCallbacks() = object : SignupPaywallBaseFragment.PaywallCallbacks {
        override fun setLoadingState(isLoading: Boolean) {
            binding.loading.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            updatePlanButtonsVisibility(isLoading)
        }

        // The retry area is updated first. With show = false it becomes invisible, so the guard in
        // updatePlanButtonsVisibility passes and the buttons reappear. With show = true the
        // buttons are hidden like a load.
        override fun showRetryState(show: Boolean) {
            updateRetryState(show)
            updatePlanButtonsVisibility(show)
        }

        override fun onPendingPurchase() {
            binding.problem.setText(R.string.android_paywall_pending_purchase)
            showRetryState(true)
        }

        // The products are copied to locals so the smart-cast non-null values are used inside the
        // apply blocks.
        override fun bindPlanButtons() {
            val monthly = monthlyProduct
            val yearly = yearlyProduct
            if (monthly != null && yearly != null) {
                binding.monthlyButton.apply {
                    setProduct(monthly, baseMonthlyProduct)
                    // The tag follows the chosen ID: the 7-day trial offer gets a free-trial
                    // label, and the winback base plan shows none.
                    if (this@AugustSale2026Fragment.monthlyProductId == GoogleSubscriptions.Sweat25PercentOffSale.OFFER_MONTHLY_25_PERCENT_OFF_SALE_7_DAY_TRIAL) {
                        setCustomTag(getString(R.string.s7_day_free_trial))
                    } else if (this@AugustSale2026Fragment.monthlyProductId == GoogleSubscriptions.Sweat25PercentOffSale.BASE_PLAN_MONTHLY_25_PERCENT_OFF_SALE) {
                        hideTag()
                    }
                }
                if (yearlyProduct == null) { yearlyProduct = monthlyProduct }
                binding.yearlyButton.apply {
                    setProduct(yearly, baseMonthlyProduct)
                    setTagText(getString(R.string.best_value))
                    showTag()
                }
                // Runs PaywallDelayedAction with this fragment and 1 after a one-second delay on
                // the Handler's looper.
                Handler().postDelayed(PaywallDelayedAction(this@AugustSale2026Fragment, 1), 1000)
                showRestoreButton()
            } else {
                val logTree = Timber.Forest
                logTree.w("Empty subscription products $monthlyProduct $yearlyProduct")
            }
        }

        // Matches each product by productCode. A later duplicate of a sale ID overwrites the
        // earlier one. For the base products, only the first match is kept because of the null
        // checks.
        override fun mapProductDetails(products: List<BillingProduct>): Map<String, String> {
            for (product in products) {
                if (monthlyProductId.productCode == product.productId) {
                    monthlyProduct = product
                } else if (yearlyProductId.productCode == product.productId) {
                    yearlyProduct = product
                }
                if (baseMonthlyProduct == null && product.productId == GoogleSubscriptions.Monthly7DayTrialBAU.BAU_MONTHLY_BASE_PLAN.productCode) {
                    baseMonthlyProduct = product
                }
                if (baseYearlyProduct == null && product.productId == GoogleSubscriptions.YearlyBAU.BAU_YEARLY_BASE_PLAN.productCode) {
                    baseYearlyProduct = product
                }
            }
            // If either sale product is absent, the missing IDs are logged with the received list,
            // and an empty map is returned instead of the ID map.
            if (monthlyProduct == null || yearlyProduct == null) {
                PaywallEventLogging.logMissingProducts(monthlyProductId.productCode, yearlyProductId.productCode, products)
                return emptyMap()
            }
            // The monthly plan is selected by default before the ID map is returned.
            monthlyProduct?.let { selectProduct(it) }
            return SignupPaywallBaseFragment.createProductIdMap(
                monthlyProductId.productCode,
                yearlyProductId.productCode
            )
        }

        override fun getBannerView(): View {
            return binding.banner
        }
    }

    /**
     * Every conversion logs the total event, then the winback-or-new event, then the plan event.
     * For example, a winback user buying a yearly product, whose period is not 1, logs three
     * events: ConversionRateTotal, WinbacksTotal and AnnualWinback.
     */
    override fun logPurchaseConversion(billingProduct: BillingProduct) {
        logAppEvent("SWTAppEventNameGSS26PaywallConversionRateTotal")

        // The flag is read again from the arguments, with false as the fallback when there are no
        // arguments.
        val isWinback = arguments?.getBoolean("is_winback", false) ?: false

        if (isWinback) {
            logAppEvent("SWTAppEventNameGSS26PaywallConversionRateWinbacksTotal")
        } else {
            logAppEvent("SWTAppEventNameGSS26PaywallConversionRateNewTotal")
        }

        // A subscription period of 1 marks the monthly plan
        if (billingProduct.subscriptionPeriod == 1) {
            val eventName = if (isWinback) {
                "SWTAppEventNameGSS26PaywallConversionRateMonthlyWinback"
            } else {
                "SWTAppEventNameGSS26PaywallConversionRateMonthlyNew"
            }
            logAppEvent(eventName)
        } else {
            val eventName = if (isWinback) {
                "SWTAppEventNameGSS26PaywallConversionRateAnnualWinback"
            } else {
                "SWTAppEventNameGSS26PaywallConversionRateAnnualNew"
            }
            logAppEvent(eventName)
        }
    }

    /**
     * Makes the restore button visible and then hands it to setupRestorePurchase for wiring.
     */
    override fun showRestoreButton() {
        binding.restorePurchase.visibility = View.VISIBLE
        setupRestorePurchase(this, binding.restorePurchase)
    }

    /**
     * Each event carries the platform and the user's country code from GlobalApp, and is passed to
     * EventLogger.logEvent with false.
     */
    private fun logAppEvent(name: String) {
        AppEvent.Builder(name).apply {
            addParam("SWKAppEventParameterPlatform", "Android")
            addParam("SWTAppEventParameterCountry", GlobalApp.getUserCountryCode())
        }.build().also { EventLogger.logEvent(it, false) }
    }
}
