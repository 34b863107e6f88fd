/*
 * Shows a full-screen dialog that sells two discounted plans: it slides in, logs that it was
 * shown, sets up the policy and terms links, and tries to restore an earlier purchase before it
 * loads any plans. PaymentViewModel drives the dialog through LiveData observed on the view
 * lifecycle. A status stream switches between the loading, retry and plan areas. Restore, plan
 * loading and subscribe each return their own LiveData, and their results either close the dialog
 * or fill the plan buttons. Every close plays a slide-down animation and dismisses when it ends,
 * and the companion holds static state shared across instances.
 */
package com.evvenix.sweatwithkayla.subscription

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.databinding.PaywallPopupCyberWeekendBinding
import com.evvenix.sweatwithkayla.fragment.DialogDismissHandler
import com.evvenix.sweatwithkayla.fragment.SweatDialog
import com.evvenix.sweatwithkayla.login.PaymentConstants
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModelFactory
import com.evvenix.sweatwithkayla.subscription.ui.PlanButton
import com.evvenix.sweatwithkayla.subscription.ui.YearlyButton
import com.evvenix.sweatwithkayla.ui.widget.PolicyView
import com.evvenix.sweatwithkayla.utils.FontUtils
import com.evvenix.sweatwithkayla.utils.LocaleUtils
import com.evvenix.sweatwithkayla.utils.StringUtils

import java.util.Collections

import kotlin.jvm.JvmStatic

import org.sufficientlysecure.htmltextview.LocalLinkMovementMethod

class CyberWeekendInAppPaywallPopup : SweatDialog(), DialogDismissHandler {

    /**
     * Set in onCreateView, so the animations and other UI methods that read it must not run before
     * the view exists.
     */
    lateinit var binding: PaywallPopupCyberWeekendBinding

    private var paymentViewModel: PaymentViewModel? = null
    /**
     * Holds the most recent list delivered by loadPlans and stays null until the first delivery.
     */
    private var plans: List<GooglePlan>? = null

    /**
     * initPlan fills leftPlan with the plan matching the monthly SKU, rightPlan with the yearly
     * SKU and basePlan with the first standard plan, and both plan buttons get basePlan next to
     * their own plan.
     */
    private var leftPlan: GooglePlan? = null
    private var rightPlan: GooglePlan? = null
    private var basePlan: GooglePlan? = null
    /**
     * The plan that subscribe() passes to the view model, which initPlan sets to leftPlan by
     * default.
     */
    private var selectPlan: GooglePlan? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        binding = PaywallPopupCyberWeekendBinding.inflate(inflater, container, false)
        binding.clickHandler = this

        // With no context the dialog dismisses at once and returns no view, so none of the
        // observers below are registered.
        val context = context ?: run {
            dismissAllowingStateLoss()
            return null
        }
        dialog?.window?.statusBarColor = ContextCompat.getColor(context, R.color.grey_dark)

        // Scoped to this dialog fragment, so a new view after a configuration change reuses the
        // same view model.
        paymentViewModel = ViewModelProvider(this, PaymentViewModelFactory(context.packageName))
            .get(PaymentViewModel::class.java)

        popupAnimation()

        EventLogger.log(AppEvent.Builder("SWKAppEventNamePresentedExpired").build())

        binding.policy.setPolicyCallback(object : PolicyView.PolicyCallback {

            override fun showTermsOfService() {
                // A detached fragment ignores the tap, because both activity and getString need an
                // attached host.
                if (activity == null) return
                WebViewActivity.popupWebPage(
                    activity,
                    getString(
                        R.string.terms_of_service_url,
                        LocaleUtils.getLocaleForBackend(activity)
                    ),
                    getString(R.string.terms_of_use)
                )
            }

            override fun showPrivacyPolicy() {
                if (activity == null) return
                WebViewActivity.popupWebPage(
                    activity,
                    getString(
                        R.string.privacy_policy_url,
                        LocaleUtils.getLocaleForBackend(activity)
                    ),
                    getString(R.string.privacy_policy)
                )
            }
        })

        binding.policy.setTextStyle(
            FontUtils.getMontSerratRegular(context),
            resources.getDimensionPixelSize(R.dimen.dimen_10sp)
        )

        // Only the substring equal to cyber_paywall_terms_link becomes a link, and tapping it
        // opens the offer terms page in a web view.
        binding.termsAndConditions.text = StringUtils.makeTextClickable(
            getString(R.string.cyber_paywall_terms),
            ContextCompat.getColor(binding.termsAndConditions.context, R.color.text_grey_dark),
            Collections.singletonMap(
                getString(R.string.cyber_paywall_terms_link),
                StringUtils.OnClickCallback {
                    WebViewActivity.popupWebPage(
                        activity, getString(R.string.cyber_weekend_terms_url),
                        getString(R.string.cyber_paywall_terms_link)
                    )
                }
            )
        )
        // Without a link movement method the clickable spans would not receive taps.
        binding.termsAndConditions.movementMethod = LocalLinkMovementMethod.getInstance()

        // INVISIBLE keeps the button's layout space while it is hidden, and initUi shows it once
        // plans are on screen.
        binding.restore.visibility = View.INVISIBLE

        setUpPaymentStatusListener()
        // Plans are not requested here: they load only after restore reports that there is no
        // purchase or receipt.
        restorePurchase()

        return binding.root
    }

    /**
     * Listeners passed here are dropped, so only sDismissListener is notified when the dialog is
     * dismissed.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        // sDismissListener is shared by all instances and is cleared once this popup goes. The
        // one-argument popUp leaves an earlier listener in place.
        val listener = sDismissListener
        // Clearing the field before the call means a listener that opens a new popup with its own
        // listener keeps that new listener.
        sDismissListener = null
        listener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        paymentViewModel?.onViewDestroyed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : AppCompatDialog(requireActivity(), R.style.ActivityTheme_Transparent) {
            override fun onBackPressed() {
                // Back presses go through the slide-down animation instead of closing the dialog
                // at once.
                closeDialog()
            }
        }
        dialog.window?.attributes?.apply {
            windowAnimations = R.style.DialogFadeInOutAnimation
        }
        dialog.setContentView(R.layout.general_popup)
        dialog.window?.apply {
            // The plain assignment replaces every other system UI flag on the decor view with
            // LAYOUT_STABLE alone.
            decorView?.systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        return dialog
    }

    fun restore(): MutableLiveData<PaymentViewModel.PurchaseRestoreResult>? {
        // Returns null before the view model exists. Its results go only to the caller's observer,
        // so unlike restorePurchase they neither close the dialog nor load plans.
        return paymentViewModel?.restorePurchase(activity)
    }

    fun closeDialog() {
        // Each exit path calls this, so the dialog is only dismissed when the slide-down animation
        // ends.
        dismissAnimation()
    }

    private fun popupAnimation() {
        val popupAni =
            AnimationUtils.loadAnimation(activity, R.anim.push_up_in)
        binding.rootContainer.startAnimation(popupAni)
    }

    private fun dismissAnimation() {
        val dismissAni =
            AnimationUtils.loadAnimation(activity, R.anim.push_down_out)

        dismissAni.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Uses the state-loss variant because the animation can end after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })

        binding.rootContainer.startAnimation(dismissAni)
    }

    /**
     * Observes the payment status.
     */
    private fun setUpPaymentStatusListener() {
        // Bound to the view lifecycle, so it stops after onDestroyView; statuses not listed below
        // leave the UI as it is.
        paymentViewModel?.status?.observe(viewLifecycleOwner) {
            when (it) {
                PaymentViewModel.PaymentViewStatus.LOADING,
                PaymentViewModel.PaymentViewStatus.PROCESSING -> {
                    showLoading(true)
                }

                PaymentViewModel.PaymentViewStatus.LOADED,
                PaymentViewModel.PaymentViewStatus.PROCESSED,
                PaymentViewModel.PaymentViewStatus.CANCELLED -> {
                    showLoading(false)
                }

                PaymentViewModel.PaymentViewStatus.ERROR -> {
                    showLoading(false)
                    // showLoading hides the retry area, so showRetry has to come after it or the
                    // retry area would stay hidden.
                    showRetry(true)
                }

                PaymentViewModel.PaymentViewStatus.PENDING -> {
                    showLoading(false)
                    // The pending case reuses the retry area but replaces its problem text with
                    // the pending-purchase message.
                    binding.problem.setText(R.string.android_paywall_pending_purchase)
                    showRetry(true)
                }

                PaymentViewModel.PaymentViewStatus.GOOGLE_PLAY_ERROR -> {
                    // The Play store is launched only while an activity is attached, and the
                    // dialog closes either way.
                    activity?.let { PaymentConstants.launchGooglePlay(it) }
                    closeDialog()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Restore instantly if possible.
     */
    private fun restorePurchase() {
        // Runs on each onCreateView. Only PURCHASE_RESTORED closes the dialog, the two no-purchase
        // results move on to loading plans, and any other result leaves the dialog open.
        paymentViewModel?.restorePurchase(activity)
            ?.observe(viewLifecycleOwner) {
                when (it) {

                    PaymentViewModel.PurchaseRestoreResult.PURCHASE_RESTORED -> {
                        closeDialog()
                        // The flag is cleared on each close that follows restore, an empty plan
                        // list, a completed subscription or notNow.
                        sAutoPopUpped = false
                    }
                    PaymentViewModel.PurchaseRestoreResult.RECEIPT_UNAVAILABLE,
                    PaymentViewModel.PurchaseRestoreResult.NO_PURCHASE_TO_RESTORE -> {
                        loadPlans()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
    }

    private fun loadPlans() {
        // Without an activity no plans are requested, and the dialog stays in whatever state the
        // status observer last set.
        val activity = activity ?: return
        paymentViewModel?.loadPlans(activity)?.observe(viewLifecycleOwner) {

            plans = it
            // An empty list means there is nothing to offer, so the dialog closes instead of
            // showing blank buttons.
            if (it.isEmpty()) {
                closeDialog()
                sAutoPopUpped = false
                return@observe
            }

            // initPlan must run first because initUi hands leftPlan, rightPlan and basePlan to the
            // buttons.
            initPlan()
            initUi()
        }
    }

    private fun subscribe() {
        paymentViewModel?.subscribe(requireActivity(), selectPlan)?.observe(viewLifecycleOwner) {
            // The second component of the emitted value is the transaction status, and any status
            // other than TRANSACTION_COMPLETE keeps the dialog open.
            val result = it.component2()
            if (result == PaymentViewModel.TransactionStatus.TRANSACTION_COMPLETE) {
                closeDialog()
                sAutoPopUpped = false
            }
        }
    }

    private fun initPlan() {
        val plans = this.plans ?: return
        // For plans [standard.v1, month.50discount, oneyear.50discount], the month SKU goes to
        // leftPlan, oneyear to rightPlan and standard to basePlan, ignoring case. A SKU missing
        // from the list leaves its field untouched, which means null on the first load.
        for (plan in plans) {
            if (sMonthlyPlanSku.equals(plan.id, ignoreCase = true)) {
                leftPlan = plan
            } else if (sYearlyPlanSku.equals(plan.id, ignoreCase = true)) {
                rightPlan = plan
            }
            // keep the first standard plan as the base plan
            if (basePlan == null && plan.id
                    .equals("com.evvenix.iap.standard.v1", ignoreCase = true)
            ) {
                basePlan = plan
            }
        }
        selectPlan = leftPlan
    }

    private fun showRetry(show: Boolean) {
        // The spinner is always hidden here, and the plan area shows only when the retry area is
        // hidden.
        binding.retryArea.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.loading.visibility = View.INVISIBLE
        binding.plans.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun retry() {
        val activity = activity ?: return
        // The outcome of a retry reaches the UI through the status observer, not through a return
        // value.
        paymentViewModel?.retry(activity)
    }

    fun selectLeftPlan() {
        selectPlan = rightPlan
        subscribe()
    }

    fun selectRightPlan() {
        selectPlan = leftPlan
        subscribe()
    }

    fun notNow() {
        // After state is saved, the tap neither logs an event nor starts the dismiss animation.
        if (isStateSaved) return
        EventLogger.log(AppEvent.Builder("SKWAppEventNameExpiredNotNow").build())
        closeDialog()
        sAutoPopUpped = false
    }

    private fun initUi() {
        val yearlyButton: YearlyButton = binding.yearlyButton
        yearlyButton.setPlan(rightPlan, basePlan)
        yearlyButton.setShowPriceAsPerMonth(true)

        val planButton: PlanButton = binding.planButton
        planButton.setPlan(leftPlan, basePlan)
        planButton.setShowFreeInTitle(true)

        // The shimmer on both buttons' percentage-off tags starts 1500 ms after the plans are
        // filled in.
        Handler().postDelayed({
            binding.yearlyButton.shimmerPercentageOffTag()
            binding.planButton.shimmerPercentageOffTag()
        }, 1500)

        // The restore button becomes visible only once plans have loaded.
        binding.restore.visibility = View.VISIBLE
    }

    private fun showLoading(show: Boolean) {
        // The retry area is always hidden here, and the plan area shows whenever the spinner is
        // hidden.
        binding.loading.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.retryArea.visibility = View.INVISIBLE
        binding.plans.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    companion object {

        /**
         * initPlan compares these SKUs with plan ids without regard to case.
         */
        private const val sYearlyPlanSku = "com.evvenix.iap.oneyear.50discount"
        private const val sMonthlyPlanSku = "com.evvenix.iap.month.50discount"

        /**
         * Both popUp overloads use this as the fragment tag.
         */
        val TAG: String = CyberWeekendInAppPaywallPopup::class.java.simpleName

        // definitions for dialog dismissal interface
        var sDismissListener: DialogInterface.OnDismissListener? = null

        /**
         * No code in this class sets the flag to true; each close listed at restorePurchase sets
         * it to false.
         */
        var sAutoPopUpped = false

        @JvmStatic
        fun popUp(fragmentManager: FragmentManager) {
            // Each call shows a new instance and returns nothing to the caller.
            CyberWeekendInAppPaywallPopup().show(fragmentManager, TAG)
        }

        @JvmStatic
        fun popUp(
            fragmentManager: FragmentManager,
            onDismissListener: DialogInterface.OnDismissListener?
        ): CyberWeekendInAppPaywallPopup {
            // Replaces any listener left by an earlier call, and passing null clears it.
            sDismissListener = onDismissListener
            return CyberWeekendInAppPaywallPopup().apply {
                show(fragmentManager, TAG)
            }
        }
    }
}
