/*
 * Paywall fragment that finds a monthly plan, a yearly plan and a base plan by matching SKU
 * strings in the plan list given to onInitPlans. onInitNormalUi reads the plan fields that
 * onInitPlans fills and binds each plan to its button, with the base plan as the comparison. The
 * loading and retry callbacks switch the buttons, terms text and policy view through hideButtons
 * and showRetryUi. Button clicks come through the layout's clickHandler binding and call subscribe
 * with the chosen plan.
 */
package com.evvenix.sweatwithkayla.login.paywall.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.databinding.FragmentCyberWeekendPaymentBinding
import com.evvenix.sweatwithkayla.login.PaymentActivity
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging
import com.evvenix.sweatwithkayla.subscription.GooglePlan
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.evvenix.sweatwithkayla.utils.StringUtils

import java.util.Collections

import org.sufficientlysecure.htmltextview.LocalLinkMovementMethod

class CyberWeekendPaywallFragment : SignupPaywallBaseFragment() {
    private val monthlyPlanSku = "com.evvenix.iap.month.trial.50discount"
    private val yearlyPlanSku = "com.evvenix.iap.oneyear.50discount"
    /**
     * Holds the first plan whose id matches the base SKU. Later matches are ignored, and the field
     * stays null if no plan matches.
     */
    private var basePlan: GooglePlan? = null
    private var monthlyPlan: GooglePlan? = null
    private var yearlyPlan: GooglePlan? = null
    private lateinit var binding: FragmentCyberWeekendPaymentBinding

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCyberWeekendPaymentBinding.inflate(inflater, container, false)
        binding.clickHandler = this
        binding.policy.setPolicyCallback(policyCallbacks)
        binding.policy.setTextStyle(FontUtils.getMontSerratRegular(context), resources.getDimensionPixelSize(R.dimen.dimen_10sp))

        // Only the terms-link phrase inside the full terms text becomes clickable. Tapping it
        // opens the cyber weekend terms URL in a web popup.
        binding.trialEnd.text = StringUtils.makeTextClickable(
                getString(R.string.cyber_paywall_terms_full), ContextCompat.getColor(binding.trialEnd.context, R.color.text_grey_dark),
                Collections.singletonMap(getString(R.string.cyber_paywall_terms_link), StringUtils.OnClickCallback {
                    WebViewActivity.popupWebPage(lifecycleActivity, getString(R.string.cyber_weekend_terms_url), getString(R.string.cyber_paywall_terms_link))
                }))
        // The clickable span only reacts to taps when this link-aware movement method is set.
        binding.trialEnd.movementMethod = LocalLinkMovementMethod.getInstance()
        return binding.root
    }

    override fun initCallbacks(): PaywallCallbacks = object : PaywallCallbacks {
        override fun onShowPendingRetry(show: Boolean) {
            // Uses the ordinary retry UI, but sets the pending-purchase message in the problem
            // text first.
            binding.problem.setText(R.string.android_paywall_pending_purchase)
            onShowRetry(show)
        }

        override fun getHeroImageForNavBarFadeIn() = binding.banner

        override fun onShowLoading(show: Boolean) {
            binding.loading.visibility = if (show) View.VISIBLE else View.INVISIBLE
            hideButtons(show)
        }

        override fun onShowRetry(show: Boolean) {
            showRetryUi(show)
            hideButtons(show)
        }

        override fun onInitNormalUi() {
            // When no yearly SKU was matched, the yearly button falls back to the monthly plan, so
            // both buttons show the same plan.
            if (yearlyPlan == null) {
                yearlyPlan = monthlyPlan
            }
            binding.yearlyButton.apply {
                // The yearly button shows its price broken down per month.
                setShowPriceAsPerMonth(true)
                setPlan(yearlyPlan, basePlan)
            }
            binding.planButton.setPlan(monthlyPlan, basePlan)
            // The shimmer starts one second after the plans are bound. The no-argument Handler
            // uses the calling thread's looper, so this must run on a thread that has one.
            Handler().postDelayed({
                binding.yearlyButton.shimmerPercentageOffTag()
                binding.planButton.shimmerPercentageOffTag()
            }, 1000L)
            initRestoreButton()
        }

        override fun onInitPlans(plans: MutableList<GooglePlan>): Map<String, String> {
            for (plan in plans) {
                // The match ignores case. A plan that matches neither SKU can still become the
                // base plan below.
                if (monthlyPlanSku.equals(plan.id, true)) {
                    monthlyPlan = plan
                } else if (yearlyPlanSku.equals(plan.id, true)) {
                    yearlyPlan = plan
                }
                if (basePlan == null && plan.id.equals("com.evvenix.iap.seven_day_trial.v1", true)) {
                    basePlan = plan
                }
            }
            // For example, if the list holds only the monthly SKU, yearlyPlan stays null, so the
            // plans are logged and an empty map is returned. The monthly plan is pre-selected only
            // when both plans were found.
            if (monthlyPlan != null && yearlyPlan != null) {
                monthlyPlan?.let { setSelectedPlan(it) }
                return createDisplayedPlansMap(monthlyPlanSku, yearlyPlanSku)
            }
            PaywallEventLogging.logNullPlans(monthlyPlanSku, yearlyPlanSku, plans)
            return emptyMap()
        }
    }

    override fun initRestoreButton() {
        setPurchaseRestorer(this as PaymentActivity.PurchaseRestorer, null)
    }

    /**
     * The retry area is hidden before retrying, because hideButtons refuses to show the buttons
     * while that area is visible.
     */
    fun onRetry() {
        showRetryUi(false)
        retry()
    }

    fun monthlyPlanSelected() {
        subscribe(monthlyPlan)
    }

    fun yearlyPlanSelected() {
        subscribe(yearlyPlan)
    }

    /**
     * Each flag makes the retry area and the title and description swap visibility, so they are
     * never on screen together.
     */
    private fun showRetryUi(show: Boolean) {
        binding.retryArea.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.title.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.description.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    private fun hideButtons(hide: Boolean) {
        // While the retry area is visible, the buttons are never shown again.
        if (binding.retryArea.visibility == View.VISIBLE && !hide) {
            return
        }

        // Hiding always goes through, and reaching this point with hide false means the retry area
        // is not visible.
        binding.yearlyButton.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        binding.planButton.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        binding.trialEnd.visibility = if (hide) View.INVISIBLE else View.VISIBLE
        binding.policy.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }
}
