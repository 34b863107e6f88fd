/*
 * Restores an existing purchase in a chain of stages: connect to Google Play, load purchases with
 * PurchasesLoader, classify them with PurchasesProcessor, then pass the chosen purchase to
 * PurchaseAcknowledger. Each stage is an anonymous subclass created for that call, and its
 * callbacks are mapped onto this class's own abstract callbacks. No state is kept between runs, so
 * retry restarts from the connection. restoreAcknowledgedPurchase decides whether an already
 * acknowledged purchase is restored by uploading its receipt or treated as nothing to restore.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentError
import kotlinx.coroutines.CoroutineScope

abstract class PurchaseRestorer(
    private val coroutineScope: CoroutineScope,
    private val paymentRepository: PaymentRepository,
    private val restoreAcknowledgedPurchase: Boolean = true
) : RetryableProcess {
    fun restore(activity: Activity?) {
        onPurchaseRestoreStart()
        object : GooglePlayConnector(coroutineScope, paymentRepository) {
            override fun onGooglePlayConnected(activity: Activity) {
                loadPurchases(activity)
            }

            override fun onGooglePlayConnectError() {
                onPurchaseRestoreError(PaymentError.GOOGLE_PLAY_CONNECT_ERROR)
            }
        }.connectGooglePlay(activity)
    }

    private fun loadPurchases(activity: Activity?) {
        object : PurchasesLoader(coroutineScope, paymentRepository) {
            override fun onEmptyPurchasesLoaded() {
                onNoPurchaseToRestore()
            }

            override fun onPurchasesLoaded(purchases: List<Purchase>) {
                // The package name is taken from the Activity passed on by the connector and is
                // handed to PurchasesProcessor.
                handlePurchases(purchases, activity?.packageName)
            }

            override fun onPurchaseLoadError() {
                onPurchaseRestoreError(PaymentError.PURCHASES_LOAD_ERROR)
            }
        }.loadPurchases()
    }

    private fun handlePurchases(
        purchases: List<Purchase>,
        packageName: String?
    ) {
        object : PurchasesProcessor(packageName) {
            override fun onPendingPurchaseFound(purchase: Purchase) {
                this@PurchaseRestorer.onPendingPurchaseFound()
            }

            override fun onAcknowledgedPurchaseFound(purchase: Purchase) {
                if (restoreAcknowledgedPurchase) {
                    // The purchase is already acknowledged, so only the receipt is uploaded, and
                    // restoring it does not acknowledge it a second time.
                    acknowledgePurchase(purchase, true)
                } else {
                    // This calls the processor's own override below, which reports
                    // onNoPurchaseToRestore.
                    onNoPurchaseFound()
                }
            }

            override fun onUnAcknowledgedPurchaseFound(purchase: Purchase) {
                acknowledgePurchase(purchase)
            }

            override fun onNoPurchaseFound() {
                onNoPurchaseToRestore()
            }
        }.process(purchases, null)
    }

    private fun acknowledgePurchase(purchase: Purchase, uploadReceiptOnly: Boolean = false) {
        // The acknowledger's own retry is never used here. A failure reaches
        // onPurchaseRestoreError, and the restorer's retry starts the whole chain again.
        object : PurchaseAcknowledger(coroutineScope, paymentRepository, uploadReceiptOnly) {
            override fun onPurchaseAcknowledged(purchase: Purchase) {
                onPurchaseRestored()
            }

            /**
             * Left empty because restore has already called onPurchaseRestoreStart.
             */
            override fun onPurchaseAcknowledgeStart() {

            }

            /**
             * The error is forwarded unchanged, so callers can see, for example,
             * RECEIPT_UNAVAILABLE or PURCHASE_ACKNOWLEDGE_ERROR.
             */
            override fun onPurchaseAcknowledgeError(paymentError: PaymentError) {
                onPurchaseRestoreError(paymentError)
            }
        }.acknowledge(purchase)
    }

    override fun retry(activity: Activity?) {
        restore(activity)
    }

    abstract fun onPurchaseRestored()
    abstract fun onNoPurchaseToRestore()
    abstract fun onPurchaseRestoreStart()
    abstract fun onPurchaseRestoreError(paymentError: PaymentError)
    abstract fun onPendingPurchaseFound()
}
