/*
 * Shows a signup paywall with a monthly and a yearly subscription button on top of
 * SignupPaywallBaseFragment. onCreate picks which monthly plan code to look for, and onCreateView
 * inflates the layout, wires the click listeners and highlights part of the body copy. The
 * callbacks object from createCallbacks matches loaded billing products against the plan codes,
 * fills the buttons once prices load, and switches between the loading, retry and normal layouts.
 * The product fields are written only in resolveProducts and onPricesLoaded, so the select and
 * tracking methods act on real products only after resolution has run.
 */
package com.evvenix.sweatwithkayla.payment.ui.screens

import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.databinding.FragmentCalmPromotionPaywallBinding
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleSubscriptions.GoogleSubscriptionProduct
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleSubscriptions.Monthly7DayTrialBAU
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleSubscriptions.MonthlyBAU
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleSubscriptions.YearlyBAU
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct
import com.evvenix.sweatwithkayla.utils.CustomTypefaceSpan
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.evvenix.sweatwithkayla.login.paywall.ui.SignupPaywallBaseFragment

class CalmPromotionPaywallFragment : SignupPaywallBaseFragment() {

    private lateinit var binding: FragmentCalmPromotionPaywallBinding
    /**
     * Null until resolveProducts finds a product whose code equals monthlyProductId, so
     * selectMonthlyPlan does nothing before then.
     */
    private var monthlyProduct: BillingProduct? = null
    /**
     * Set when a product matches the yearly code; onPricesLoaded replaces a null value with the
     * monthly product.
     */
    private var yearlyProduct: BillingProduct? = null
    /**
     * Keeps the first loaded product with the monthly base plan code and is handed to the yearly
     * button together with the yearly product; it stays null if no such product was loaded.
     */
    private var baseProduct: BillingProduct? = null
    /**
     * Starts as the 7-day trial offer; onCreate switches it to the monthly base plan for win-back
     * signups, and resolveProducts falls back to Monthly7DayTrialBAU's base plan when no product
     * matches.
     */
    private var monthlyProductId: GoogleSubscriptionProduct = Monthly7DayTrialBAU.BAU_OFFER_MONTHLY_7_DAY_TRIAL
    private var yearlyProductId: GoogleSubscriptionProduct = YearlyBAU.BAU_YEARLY_BASE_PLAN

    /**
     * Silently ignored while no yearly product is resolved; the true flag passed to the cart event
     * marks the yearly choice.
     */
    fun selectYearlyPlan() {
        yearlyProduct?.let {
            SegmentEvents.trackCartUpdated(it, true)
            startPurchase(it)
        }
    }

    fun selectMonthlyPlan() {
        monthlyProduct?.let {
            SegmentEvents.trackCartUpdated(it, false)
            startPurchase(it)
        }
    }

    override fun bindRestorePurchase() {
        setupRestorePurchase(this, binding.restorePurchase)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate<FragmentCalmPromotionPaywallBinding>(
                inflater,
                R.layout.fragment_calm_promotion_paywall,
                container,
                false
            ).apply {
                policy.setPolicyCallback(createPolicyCallback())
                retryArea.setOnClickListener(PaywallClickListener(this@CalmPromotionPaywallFragment, 0))
                planButton.setOnClickListener(PaywallClickListener(this@CalmPromotionPaywallFragment, 1))
                yearlyButton.setOnClickListener(PaywallClickListener(this@CalmPromotionPaywallFragment, 2))
                with(yearlyButton) {
                    setTagBackgroundColor(requireContext().getColor(R.color.secondary_purple))
                    setTagText(getString(R.string.calm_paywall_phase_1_offer_tag))
                }

                // The span covers the first occurrence of the annual plan phrase, so for a body
                // "Save with the annual plan" and phrase "annual plan", start is 14 and the span
                // runs from 14 to 25.
                val text = getString(R.string.calm_paywall_phase_1_body_copy)
                val targetedText = getString(R.string.calm_paywall_phase_1_body_copy_annual_plan_mapping)
                val typefaceCustom = FontUtils.getHighlightTypeface(context)
                val start = text.indexOf(targetedText)
                val spannable = SpannableString(text)
                // indexOf gives -1 when a translation lacks the phrase, and the copy is then shown
                // without highlighting.
                if(start >=0){
                    spannable.setSpan(
                        CustomTypefaceSpan("", typefaceCustom), start,
                        start + targetedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                description.text = spannable
                // Two disclaimer strings are joined with a newline into one text view.
                trialEnd.text = getString(R.string.disclaimer_month_trial) + "\n" + getString(R.string.recurring_billing_cancel_anytime)
            }
        return binding.root
    }

    private fun updateLoadingState(loading: Boolean) {
        // INVISIBLE rather than GONE keeps the buttons' space reserved, so the layout does not
        // shift when loading ends.
        binding.loading.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        binding.yearlyButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.planButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    fun updateRetryState(show: Boolean) {
        binding.retryArea.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.title.visibility = if (show) View.GONE else View.VISIBLE

        if (binding.retryArea.visibility == View.VISIBLE && !show) return

        // With show true the purchase controls are removed with GONE, and with show false they are
        // all made visible again.
        binding.yearlyButton.visibility = if (show) View.GONE else View.VISIBLE
        binding.planButton.visibility = if (show) View.GONE else View.VISIBLE
        binding.trialEnd.visibility = if (show) View.GONE else View.VISIBLE
        binding.restorePurchase.visibility = if (show) View.GONE else View.VISIBLE
        binding.policy.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // if its from winback signup then use normal monthly plan, else use monthly 7 trial
        arguments?.let {
            val isWinBackSignup = it.getBoolean("is_winback", false)
            if(isWinBackSignup){
                monthlyProductId = MonthlyBAU.BAU_MONTHLY_BASE_PLAN
            }
        }
    }

    override fun createCallbacks() = object : SignupPaywallBaseFragment.PaywallCallbacks {
        override fun showLoading(show: Boolean) {
            updateLoadingState(show)
        }

        override fun showRetry(show: Boolean) {
            updateRetryState(show)
        }

        override fun showPendingPurchase() {
            binding.problem.setText(R.string.android_paywall_pending_purchase)
            binding.topImage.visibility = View.GONE
            showRetry(true)
        }

        override fun onPricesLoaded() {
            binding.yearlyButton.setShowPriceAsPerMonth(true)
            // If no yearly product was resolved, the yearly button shows the monthly product
            // instead.
            yearlyProduct = yearlyProduct ?: monthlyProduct
            binding.yearlyButton.setProducts(yearlyProduct, baseProduct)
            val product = monthlyProduct
            // A missing monthly product leaves nothing to put on the plan button, so the retry
            // layout is shown.
            if (product != null) {
                binding.planButton.setProduct(product, null)
            } else {
                updateRetryState(true)
            }

            // PaywallDelayedAction with index 2 runs one second after prices are loaded.
            Handler().postDelayed(
                PaywallDelayedAction(
                    this@CalmPromotionPaywallFragment,
                    2
                ), 1000
            )

            bindRestorePurchase()
        }

        // Walks the whole list once, so when several products share a code the last match wins for
        // monthly and yearly, while baseProduct keeps the first; the checkout event fires once for
        // each product matching the yearly code.
        override fun resolveProducts(products: List<BillingProduct>): Map<String, BillingProduct?> {
            products.forEach {
                if (monthlyProductId.productCode == it.productCode) {
                    monthlyProduct = it
                } else if (yearlyProductId.productCode == it.productCode) {
                    yearlyProduct = it
                    SegmentEvents.trackCheckoutStarted(it)
                }

                if(baseProduct == null){
                    if(it.productCode == Monthly7DayTrialBAU.BAU_MONTHLY_BASE_PLAN.productCode){
                        baseProduct = it
                    }
                }
            }

            // When the trial offer is not among the products, the monthly code switches to the
            // base plan and the list is searched again; the new code is then used for the map keys
            // and for logging.
            if (monthlyProduct == null) {
                monthlyProductId = Monthly7DayTrialBAU.BAU_MONTHLY_BASE_PLAN
                monthlyProduct = products.firstOrNull { it.productCode == monthlyProductId.productCode }
            }

            // A non-empty map, keyed by the two plan codes, is returned only when both plans
            // resolved, and then the monthly plan is preselected; otherwise the missing codes are
            // logged and an empty map is returned.
            return if (monthlyProduct != null && yearlyProduct != null) {
                monthlyProduct?.let { preselectProduct(it) }
                buildProductMap(monthlyProductId.productCode, yearlyProductId.productCode)
            } else {
                PaywallEventLogging.logMissingProducts(monthlyProductId.productCode, yearlyProductId.productCode, products)
                mapOf()
            }
        }

        override fun getTopImageView() = binding.topImage
    }

    override fun trackProductView(product: BillingProduct) {
        // The yearly flag compares product codes and is false whenever yearlyProduct is null.
        SegmentEvents.trackPaymentInfoEntered(product, yearlyProduct?.productCode == product.productCode, false)
    }

    /**
     * Selection sends the payment info event with its last argument true and then the payment
     * success event, both using the same yearly flag.
     */
    override fun trackProductSelect(product: BillingProduct) {
        SegmentEvents.trackPaymentInfoEntered(product, yearlyProduct?.productCode == product.productCode, true)
        SegmentEvents.trackPaymentSuccessful(product, yearlyProduct?.productCode == product.productCode)
    }

}
