/*
 * Wraps each callback-based step of GoogleBillingClient, and the receipt upload to the app's
 * server, in suspendCancellableCoroutine so a coroutine can wait for it. Each step has two
 * callbacks: the success form resumes with its value, and the error form throws a BillingException
 * carrying the error code and debug message, both through resumeOnce and failOnce. Product,
 * history, purchase and acknowledge queries are handed to GoogleBillingClient.runWhenConnected,
 * while connect and launchBillingFlow call the client directly. consumePurchase talks to the
 * server instead of the store and also stores the memberships it returns.
 */
package com.evvenix.sweatwithkayla.payment.billing.repository

import android.app.Activity
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.AcknowledgePurchaseStateCallback
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleBillingClient
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.LoadProductsStateCallback
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.LoadPurchaseHistoryStateCallback
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.LoadPurchasesStateCallback
import com.evvenix.sweatwithkayla.payment.billing.model.BillingException
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The store's billing steps as suspend calls over GoogleBillingClient; every failure is thrown as
 * a BillingException with the BillingService error code. "Consuming" a purchase hands its receipt
 * to the app's server, which checks it and grants the membership.
 */
class BillingRepository {

    /**
     * Cancelling the waiting coroutine doesn't stop the connection attempt; its later callback is
     * then dropped by the isActive check.
     */
    suspend fun connect(activity: Activity) {
        suspendCancellableCoroutine<Unit> { continuation ->
            GoogleBillingClient.connect(object : BillingService.ConnectionCallback {
                override fun onConnected() {
                    continuation.resumeOnce(Unit)
                }

                override fun onConnectionError(errorCode: Int, debugMessage: String) {
                    continuation.failOnce(errorCode, debugMessage)
                }
            }, activity)
        }
    }

    fun endConnection() {
        GoogleBillingClient.disconnect()
    }

    /**
     * Each query is wrapped in a state callback object and passed to runWhenConnected; the two
     * overloads of onLoadProductsFinished tell a failure, with its code and message, apart from
     * success, with the product list.
     */
    suspend fun queryProductDetails(productIds: List<String>): List<BillingProduct> {
        return suspendCancellableCoroutine { continuation ->
            GoogleBillingClient.runWhenConnected(LoadProductsStateCallback(productIds, object : BillingService.LoadProductsCallback {
                override fun onLoadProductsFinished(errorCode: Int, debugMessage: String) {
                    continuation.failOnce(errorCode, debugMessage)
                }

                override fun onLoadProductsFinished(products: List<BillingProduct>) {
                    continuation.resumeOnce(products)
                }
            }))
        }
    }

    /**
     * The product ids of the account's subscription purchases.
     */
    suspend fun queryPurchaseHistory(): List<String> {
        // Resolves with product ids only, not purchase objects.
        return suspendCancellableCoroutine { continuation ->
            GoogleBillingClient.runWhenConnected(LoadPurchaseHistoryStateCallback(object : BillingService.PurchaseHistoryCallback {
                override fun onLoadPurchaseHistoryFinished(errorCode: Int, debugMessage: String) {
                    continuation.failOnce(errorCode, debugMessage)
                }

                override fun onLoadPurchaseHistoryFinished(productIds: List<String>) {
                    continuation.resumeOnce(productIds)
                }
            }))
        }
    }

    /**
     * Each returned purchase carries its state, and only a PURCHASED one counts as isActive.
     */
    suspend fun queryPurchases(packageName: String, productIds: List<String>): List<BillingPurchase> {
        return suspendCancellableCoroutine { continuation ->
            GoogleBillingClient.runWhenConnected(LoadPurchasesStateCallback(object : BillingService.LoadPurchasesCallback {
                override fun onLoadPurchasesFinished(errorCode: Int, debugMessage: String) {
                    continuation.failOnce(errorCode, debugMessage)
                }

                override fun onLoadPurchasesFinished(purchases: List<BillingPurchase>) {
                    continuation.resumeOnce(purchases)
                }
            }, packageName, productIds))
        }
    }

    /**
     * Resolves with the purchase the acknowledge callback reports, not the argument passed in.
     */
    suspend fun acknowledgePurchase(purchase: BillingPurchase): BillingPurchase {
        return suspendCancellableCoroutine { continuation ->
            GoogleBillingClient.runWhenConnected(AcknowledgePurchaseStateCallback(purchase, object : BillingService.AcknowledgeCallback {
                override fun onAcknowledgeFinished(errorCode: Int, debugMessage: String) {
                    continuation.failOnce(errorCode, debugMessage)
                }

                override fun onAcknowledgeFinished(purchase: BillingPurchase) {
                    continuation.resumeOnce(purchase)
                }
            }))
        }
    }

    /**
     * Starts the store's purchase flow for the offer (or base plan) of the product, replacing
     * currentPurchase when one is given, and returns the purchases the store reports back.
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        currentPurchase: BillingPurchase?,
        productId: String,
        offerToken: String,
        prorationMode: Int
    ): List<BillingPurchase> {
        // The activity hosts the store's purchase screen; prorationMode and offerToken are passed
        // to the client unchanged.
        return suspendCancellableCoroutine { continuation ->
            GoogleBillingClient.makePurchase(activity, currentPurchase, productId, offerToken, prorationMode,
                object : BillingService.MakePurchaseCallback {
                    override fun onMakePurchasesFinished(errorCode: Int, debugMessage: String) {
                        continuation.failOnce(errorCode, debugMessage)
                    }

                    override fun onMakePurchasesFinished(purchases: List<BillingPurchase>) {
                        continuation.resumeOnce(purchases)
                    }
                })
        }
    }

    /**
     * Uploads the purchase's receipt; the server verifies it with the store and answers with the
     * user's memberships, which become the stored subscription state. A refused receipt throws
     * with ERROR_RECEIPT_REFUSED.
     */
    suspend fun consumePurchase(purchase: BillingPurchase): List<Subscription> {
        // Built before suspending; the order id, product id, offer or base plan id and purchase
        // token are sent as they are, and the nullable ones may be null.
        val call = NetworkUtils.getRetrofit().create(Apis.UserPayments::class.java).uploadReceipt(
            purchase.orderId,
            purchase.productId,
            purchase.offerOrBasePlanId,
            purchase.purchaseToken
        )
        return suspendCancellableCoroutine { continuation ->
            SweatCall(null, call, null).makeCall(object : SweatCallback<ArrayList<Subscription>> {
                override fun onCallSuccess(result: ArrayList<Subscription>?) {
                    // A successful reply without a body counts as no memberships: an empty list is
                    // both stored and returned.
                    val subscriptions = result ?: ArrayList()
                    // Stored before resuming, so the subscription state is already updated when
                    // the caller continues.
                    Subscription.set(subscriptions)
                    continuation.resumeOnce(subscriptions)
                }

                override fun onCallError(error: ApiError?) {
                    // Every server failure maps to ERROR_RECEIPT_REFUSED whatever its cause, with
                    // the server's message or empty text.
                    continuation.failOnce(ERROR_RECEIPT_REFUSED, error?.message ?: "")
                }
            })
        }
    }

    /**
     * Resumes only while the continuation still waits, so a callback after cancellation, or a
     * second callback, is dropped instead of resuming twice, which would throw
     * IllegalStateException.
     */
    private fun <T> CancellableContinuation<T>.resumeOnce(value: T) {
        if (isActive) {
            resume(value)
        }
    }

    /**
     * The same guard for failures, turning the store's code and message into a BillingException
     * thrown from the suspended call.
     */
    private fun <T> CancellableContinuation<T>.failOnce(errorCode: Int, debugMessage: String) {
        if (isActive) {
            resumeWithException(BillingException(errorCode, debugMessage))
        }
    }

    /**
     * The receipt refusal is reported through the same BillingException code field as the store's
     * errors, as code 11.
     */
    companion object {
        /**
         * The app's server did not accept the purchase's receipt.
         */
        const val ERROR_RECEIPT_REFUSED = 11
    }
}
