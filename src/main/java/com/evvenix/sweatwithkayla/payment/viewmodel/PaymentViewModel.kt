/*
 * Exposes Google Play billing work to the UI as LiveData. Plan loading, purchase restoring and
 * subscribing each run through a helper object (PlanLoader, PurchaseRestorer,
 * TransactionProcessor) built lazily on viewModelScope. The helpers' callbacks turn outcomes into
 * a shared status plus a result for each operation. Each helper is stored as retryableProcess when
 * it starts, so retry repeats whichever operation began last. Callers observe the returned
 * LiveData, and onViewDestroyed releases the repository connection.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging.logSWKAppEventNameAddedToCart
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging.logSWKAppEventNamePurchaseFailed
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging.logSWKAppEventNameSubscribe
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging.logStartedTrial
import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentError.GOOGLE_PLAY_CONNECT_ERROR
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentViewStatus.CANCELLED
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentViewStatus.GOOGLE_PLAY_ERROR
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentViewStatus.LOADED
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentViewStatus.LOADING
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentViewStatus.PENDING
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentViewStatus.PROCESSED
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentViewStatus.PROCESSING
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PurchaseRestoreResult.NO_PURCHASE_TO_RESTORE
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PurchaseRestoreResult.PURCHASE_RESTORED
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PurchaseRestoreResult.RECEIPT_UNAVAILABLE
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.TransactionStatus.TRANSACTION_COMPLETE
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.TransactionStatus.TRANSACTION_SUCCESS
import com.evvenix.sweatwithkayla.subscription.GooglePlan

open class PaymentViewModel(
    val paymentRepository: PaymentRepository,
    var packageName: String?
) : ViewModel() {
    /**
     * Shared by all three operations, so an observer sees the status of whichever one reported
     * last.
     */
    var status = MutableLiveData<PaymentViewStatus>()
    var plansResult = MutableLiveData<List<GooglePlan>>()
    var restoreResult = MutableLiveData<PurchaseRestoreResult>()
    var transactionResult = MutableLiveData<TransactionResult>()

    /**
     * Each helper is created on first use and then kept; later calls reuse the same instance and
     * its overrides.
     */
    private var purchaseRestorer: PurchaseRestorer? = null
    private var transactionProcessor: TransactionProcessor? = null
    private var planLoader: PlanLoader? = null

    /**
     * Holds the helper most recently started; it stays null until restorePurchase, subscribe with
     * a plan, or loadPlans has run.
     */
    private var retryableProcess: RetryableProcess? = null

    open fun restorePurchase(
        activity: Activity?,
        restoreAcknowledgedPurchase: Boolean = true
    ): MutableLiveData<PurchaseRestoreResult> {
        // restoreAcknowledgedPurchase is captured only when the restorer is first built, so a
        // later call with a different value still runs with the first one.
        purchaseRestorer = purchaseRestorer
            ?: object : PurchaseRestorer(viewModelScope, paymentRepository, restoreAcknowledgedPurchase) {

                override fun onPurchaseRestoreStart() {
                    status.value = LOADING
                }

                override fun onPendingPurchaseFound() {
                    status.value = PENDING
                }

                override fun onPurchaseRestored() {
                    status.value = LOADED
                    restoreResult.value = PURCHASE_RESTORED
                }

                override fun onNoPurchaseToRestore() {
                    status.value = LOADED
                    restoreResult.value = NO_PURCHASE_TO_RESTORE
                }

                // RECEIPT_UNAVAILABLE sets only restoreResult and leaves status as it was; connect
                // failures map to GOOGLE_PLAY_ERROR and every other error to ERROR.
                override fun onPurchaseRestoreError(paymentError: PaymentError) {
                    when (paymentError) {
                        GOOGLE_PLAY_CONNECT_ERROR -> status.value = GOOGLE_PLAY_ERROR
                        PaymentError.RECEIPT_UNAVAILABLE -> restoreResult.value = RECEIPT_UNAVAILABLE
                        else -> status.value = PaymentViewStatus.ERROR
                    }
                }
            }

        retryableProcess = purchaseRestorer
        purchaseRestorer?.restore(activity)

        // The same LiveData instance is returned on every call, so observers attached earlier also
        // receive this run's outcome.
        return restoreResult
    }

    open fun subscribe(activity: Activity, plan: GooglePlan? = null): MutableLiveData<TransactionResult> {
        // With a null plan nothing is logged or started, and the current transactionResult is
        // returned unchanged.
        if (plan != null) {
            logSWKAppEventNameAddedToCart(plan)
            transactionProcessor = transactionProcessor
                ?: object : TransactionProcessor(viewModelScope, paymentRepository) {

                    override fun onTransactionStart() {
                        status.value = PROCESSING
                    }

                    override fun onPendingPurchaseFound() {
                        status.value = PENDING
                    }

                    // Success posts TRANSACTION_SUCCESS without touching status; status becomes
                    // PROCESSED only through onTransactionComplete or a missing receipt.
                    override fun onTransactionSuccess(purchase: Purchase, googlePlan: GooglePlan) {
                        googlePlan?.id?.let { id ->
                            if (!id.isNullOrEmpty() && id.contains("trial", true)) {
                                logStartedTrial(googlePlan)
                            }
                        }
                        transactionResult.value = TransactionResult(purchase, TRANSACTION_SUCCESS)
                        logSWKAppEventNameSubscribe(purchase = purchase, plan = googlePlan)
                    }

                    override fun onTransactionComplete(purchase: Purchase) {
                        status.value = PROCESSED
                        transactionResult.value = TransactionResult(purchase, TRANSACTION_COMPLETE)
                    }

                    override fun onTransactionFail(plan: GooglePlan, responseCode: Int) {
                        status.value = CANCELLED
                        logSWKAppEventNamePurchaseFailed(plan, responseCode)
                    }

                    override fun onTransactionError(paymentError: PaymentError) {
                        when (paymentError) {
                            GOOGLE_PLAY_CONNECT_ERROR -> status.value = GOOGLE_PLAY_ERROR
                            // A missing receipt still ends the flow as PROCESSED but with a null
                            // purchase, so observers of transactionResult must handle a null
                            // purchase.
                            PaymentError.RECEIPT_UNAVAILABLE -> {
                                status.value = PROCESSED
                                transactionResult.value =
                                    TransactionResult(null, TransactionStatus.RECEIPT_UNAVAILABLE)
                            }
                            else -> status.value = PaymentViewStatus.ERROR
                        }
                    }
                }

            // This is set before the purchase starts, so a retry after a failed transaction
            // repeats this purchase rather than an earlier load or restore.
            retryableProcess = transactionProcessor
            transactionProcessor?.purchase(activity, plan, null)
        }
        return transactionResult
    }

    /**
     *  this function can be called any number of times
     *  the plan loader is created once and reused
     */
    fun loadPlans(activity: Activity?): MutableLiveData<List<GooglePlan>> {
        planLoader = planLoader
            ?: object : PlanLoader(viewModelScope, paymentRepository) {
                override fun onPlansLoadStart() {
                    status.value = LOADING
                }

                // plansResult is set before status, so an observer reacting to LOADED can already
                // read the new list.
                override fun onPlansLoaded(plans: List<GooglePlan>) {
                    plansResult.value = plans
                    status.value = LOADED
                }

                override fun onPlansLoadError(error: PaymentError) {
                    // This flow has no receipt case; any error other than a connect failure
                    // becomes ERROR.
                    when (error) {
                        GOOGLE_PLAY_CONNECT_ERROR -> status.value = GOOGLE_PLAY_ERROR
                        else -> status.value = PaymentViewStatus.ERROR
                    }
                }
            }

        retryableProcess = planLoader
        planLoader?.load(activity)

        return plansResult
    }

    /**
     * Returns null and does nothing when no operation has started yet; otherwise it reruns the
     * latest operation with the given activity.
     */
    fun retry(activity: Activity) = retryableProcess?.retry(activity)

    /**
     * Only the repository is disconnected; the helpers and the current LiveData values are kept.
     */
    fun onViewDestroyed() {
        paymentRepository.disconnect()
    }

    /**
     * purchase is null when transactionStatus is RECEIPT_UNAVAILABLE, as set by
     * onTransactionError.
     */
    data class TransactionResult(val purchase: Purchase?, val transactionStatus: TransactionStatus)

    /**
     * Fine-grained progress steps, published through the top-level paymentStep LiveData rather
     * than through status.
     */
    enum class PaymentStep {
        GOOGLE_PLAY_CONNECTING,
        GOOGLE_PLAY_CONNECTED,
        PLAN_LOADING,
        PLAN_LOADED,
        PURCHASES_LOADING,
        PURCHASES_LOADED,
        PURCHASE_ACKNOWLEDGING,
        PURCHASE_ACKNOWLEDGED,
        PURCHASE_IN_TRANSACTION,
        PURCHASE_SUCCESSFUL,
        PENDING_PURCHASE_FOUND,
        EMPTY_PURCHASES_LOADED,
        ACKNOWLEDGED_PURCHASE_FOUND,
        NO_PURCHASE_FOUND,
        UNACKNOWLEDGED_PURCHASE_FOUND,
        PURCHASE_PROCESSING
    }

    /**
     * Restore outcomes are delivered on restoreResult; errors other than a missing receipt go to
     * status instead.
     */
    enum class PurchaseRestoreResult {
        PURCHASE_RESTORED,
        NO_PURCHASE_TO_RESTORE,
        RECEIPT_UNAVAILABLE
    }

    /**
     * Coarse UI state shared by every operation; GOOGLE_PLAY_ERROR marks connection failures apart
     * from the generic ERROR.
     */
    enum class PaymentViewStatus {
        PROCESSING,
        PROCESSED,
        LOADING,
        LOADED,
        PENDING,
        ERROR,
        GOOGLE_PLAY_ERROR,
        CANCELLED
    }

    /**
     * TRANSACTION_SUCCESS and TRANSACTION_COMPLETE are posted by separate callbacks, and only
     * COMPLETE also sets status to PROCESSED.
     */
    enum class TransactionStatus {
        TRANSACTION_SUCCESS,
        TRANSACTION_COMPLETE,
        RECEIPT_UNAVAILABLE
    }

    /**
     * Errors reported by the helpers; the ViewModel singles out GOOGLE_PLAY_CONNECT_ERROR and
     * RECEIPT_UNAVAILABLE and folds the rest into ERROR.
     */
    enum class PaymentError {
        GOOGLE_PLAY_CONNECT_ERROR,
        PLAN_LOAD_ERROR,
        PURCHASES_LOAD_ERROR,
        PURCHASE_ERROR,
        PURCHASE_ACKNOWLEDGE_ERROR,
        RECEIPT_UPLOAD_ERROR,
        NO_AVAILABLE_PURCHASE_FOUND,
        RECEIPT_UNAVAILABLE
    }
}
