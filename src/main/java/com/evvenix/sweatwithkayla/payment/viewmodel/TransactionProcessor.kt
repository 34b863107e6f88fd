/*
 * Drives a subscription purchase from the Google Play connection through to acknowledgement,
 * reporting each outcome through the abstract onTransaction callbacks. purchase stores the plan
 * and any known purchase and then connects. After connecting, it either loads the existing
 * purchases or goes straight to subscribe. Loaded purchases pass through a PurchasesProcessor,
 * which may acknowledge them, reuse them or move on to a new purchase. subscribe runs the
 * repository purchase in coroutineScope, and handlePurchases checks the result against the plan
 * before acknowledgement completes the transaction. The stored plan and purchase let retry repeat
 * the whole flow.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.subscription.GooglePlan
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class TransactionProcessor(
    private val coroutineScope: CoroutineScope,
    private val paymentRepository: PaymentRepository
) : RetryableProcess {

    /**
     * Set first by purchase. retry uses isInitialized to tell whether purchase has ever run.
     */
    private lateinit var plan: GooglePlan
    /**
     * The purchase that subscribe passes to the repository. It starts as the caller's value and is
     * replaced when an acknowledged auto-renewing purchase is found among the loaded ones.
     */
    private var purchase: Purchase? = null

    /**
     * onTransactionStart fires before the connection attempt. Every later outcome arrives
     * asynchronously through the connector and loader callbacks.
     */
    fun purchase(activity: Activity?, plan: GooglePlan, purchase: Purchase?) {
        this.plan = plan
        this.purchase = purchase

        onTransactionStart()

        object : GooglePlayConnector(coroutineScope, paymentRepository) {
            override fun onGooglePlayConnected(activity: Activity) {
                // Without a known purchase, load the existing ones first
                if (purchase == null) {
                    object : PurchasesLoader(coroutineScope, paymentRepository) {
                        override fun onPurchasesLoaded(purchases: List<Purchase>) {
                            processPurchases(activity, purchases)
                        }

                        /**
                         * With no existing purchases there is nothing to reuse or finish, so a new
                         * purchase flow starts.
                         */
                        override fun onEmptyPurchasesLoaded() {
                            subscribe(activity)
                        }

                        override fun onPurchaseLoadError() {
                            onTransactionError(PaymentViewModel.PaymentError.PURCHASES_LOAD_ERROR)
                        }
                    }.loadPurchases()
                } else {
                    subscribe(activity)
                }
            }

            override fun onGooglePlayConnectError() {
                onTransactionError(PaymentViewModel.PaymentError.GOOGLE_PLAY_CONNECT_ERROR)
            }
        }.connectGooglePlay(activity)
    }

    /**
     * Passes null as the plan, so any purchase of this app counts regardless of sku. An
     * unacknowledged purchase is acknowledged without starting a new purchase. An acknowledged
     * auto-renewing one becomes the stored purchase before subscribe runs. A pending one stops the
     * flow.
     */
    private fun processPurchases(activity: Activity, purchases: List<Purchase>?) {
        val packageName = activity.packageName
        object : PurchasesProcessor(packageName) {
            override fun onNoPurchaseFound() {
                subscribe(activity)
            }

            override fun onUnAcknowledgedPurchaseFound(purchase: Purchase) {
                acknowledgePurchase(purchase)
            }

            override fun onAcknowledgedPurchaseFound(purchase: Purchase) {
                this@TransactionProcessor.purchase = purchase
                subscribe(activity)
            }

            override fun onPendingPurchaseFound(purchase: Purchase) {
                this@TransactionProcessor.onPendingPurchaseFound()
            }
        }.process(purchases, null)
    }

    /**
     * plan and purchase are read when the coroutine runs, so they hold the latest values set by
     * purchase or processPurchases. Only an OK response code inside a Success result leads on to
     * handlePurchases. Any other code, or an Empty result, is reported through onTransactionFail
     * with that code.
     */
    private fun subscribe(activity: Activity) {
        coroutineScope.launch {
            paymentStep.value = PaymentViewModel.PaymentStep.PURCHASE_IN_TRANSACTION
            val result = paymentRepository.purchase(activity, purchase, plan.skuDetails)
            when (result) {
                is SweatResult.Success -> {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        paymentStep.value = PaymentViewModel.PaymentStep.PURCHASE_SUCCESSFUL
                        handlePurchases(result.result as List<Purchase>?, activity.packageName)
                    } else {
                        onTransactionFail(plan, result.responseCode)
                    }
                }
                is SweatResult.Empty -> onTransactionFail(plan, result.responseCode)
                // purchase answers only with a purchase list or none.
                else -> Unit
            }
        }
    }

    /**
     * Here the plan filter is active, so only a returned purchase whose sku matches plan.id is
     * used. An unacknowledged match is reported as a success first and then acknowledged. An
     * acknowledged auto-renewing match produces no further callback, and no match is an error.
     */
    private fun handlePurchases(purchases: List<Purchase>?, packageName: String?) {
        object : PurchasesProcessor(packageName) {
            override fun onNoPurchaseFound() {
                onTransactionError(PaymentViewModel.PaymentError.NO_AVAILABLE_PURCHASE_FOUND)
            }

            override fun onUnAcknowledgedPurchaseFound(purchase: Purchase) {
                onTransactionSuccess(purchase, plan)
                acknowledgePurchase(purchase)
            }

            override fun onAcknowledgedPurchaseFound(purchase: Purchase) {}

            override fun onPendingPurchaseFound(purchase: Purchase) {
                this@TransactionProcessor.onPendingPurchaseFound()
            }
        }.process(purchases, plan)
    }

    /**
     * onTransactionComplete receives the purchase handed back by the acknowledger. Any
     * acknowledgement failure is passed on unchanged as a transaction error.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        object : PurchaseAcknowledger(coroutineScope, paymentRepository) {
            override fun onPurchaseAcknowledgeStart() {
            }

            override fun onPurchaseAcknowledged(purchase: Purchase) {
                onTransactionComplete(purchase)
            }

            override fun onPurchaseAcknowledgeError(paymentError: PaymentViewModel.PaymentError) {
                onTransactionError(paymentError)
            }
        }.acknowledge(purchase)
    }

    /**
     * Does nothing until purchase has been called once. After that it replays purchase with the
     * stored plan and the current stored purchase, which may differ from the one first passed in.
     */
    override fun retry(activity: Activity?) {
        if (this::plan.isInitialized) {
            purchase(activity, plan, purchase)
        }
    }

    abstract fun onTransactionStart()

    abstract fun onTransactionSuccess(purchase: Purchase, plan: GooglePlan)

    abstract fun onTransactionFail(plan: GooglePlan, responseCode: Int)

    abstract fun onTransactionComplete(purchase: Purchase)

    abstract fun onTransactionError(paymentError: PaymentViewModel.PaymentError)

    abstract fun onPendingPurchaseFound()
}
