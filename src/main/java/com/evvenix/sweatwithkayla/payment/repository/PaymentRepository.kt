/*
 * Wraps the callback-based SubscriptionCenter billing operations, plus one receipt-upload network
 * call, as suspend functions. Each function suspends in suspendCancellableCoroutine until its
 * listener fires, then resumes with a result. Connection, plan loading and acknowledgement resolve
 * to PaymentCallback success or failure, while purchases and the upload resolve to a SweatResult.
 * Every listener resumes only while the continuation is still active.
 */
package com.evvenix.sweatwithkayla.payment.repository

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.evvenix.sweatwithkayla.analytics.NewRelicHelper
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.payment.model.PaymentCallback
import com.evvenix.sweatwithkayla.subscription.GooglePlan
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter.AcknowledgeCallback
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter.ConnectionCallback
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter.LoadPlanCallback
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter.LoadPurchaseCallback
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter.PurchaseFlowCallback
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Payment Repository to communication with google play billing client
 *
 * @property subscriptionCenter SubscriptionCenter instance includes payment activities
 */
class PaymentRepository constructor(private val subscriptionCenter: SubscriptionCenter) {

    /**
     * Read from subscriptionCenter.plans once, when the repository is constructed, not on each
     * access.
     */
    val plans: List<GooglePlan> = subscriptionCenter.plans

    /**
     * Start connection google play billing
     * @param activity Parent activity
     *
     * @return PaymentCallback indicates result of connection
     */
    suspend fun connect(activity: Activity): PaymentCallback {
        // The isActive guard means a callback arriving after the caller was cancelled, or a second
        // callback, is dropped; resuming a continuation twice would throw.
        return suspendCancellableCoroutine { continuation ->
            subscriptionCenter.connect(activity, object : ConnectionCallback {
                override fun onConnected() {
                    if (continuation.isActive) {
                        continuation.resume(PaymentCallback.success())
                    }
                }

                override fun onFail() {
                    if (continuation.isActive) {
                        continuation.resume(PaymentCallback.failed())
                    }
                }
            })
        }
    }

    /**
     * Works like connect: onPlanLoaded maps to success and onFail maps to failed.
     */
    suspend fun loadPlans(): PaymentCallback {
        return suspendCancellableCoroutine { continuation ->
            subscriptionCenter.loadPlans(object : LoadPlanCallback {
                override fun onPlanLoaded() {
                    if (continuation.isActive) {
                        continuation.resume(PaymentCallback.success())
                    }
                }

                override fun onFail() {
                    if (continuation.isActive) {
                        continuation.resume(PaymentCallback.failed())
                    }
                }
            })
        }
    }

    /**
     * oldSku and newSku are passed through unchanged to subscriptionCenter.purchase.
     */
    suspend fun purchase(activity: Activity, oldSku: Purchase?, newSku: SkuDetails): SweatResult<List<Purchase>> {
        return suspendCancellableCoroutine { continuation ->
            subscriptionCenter.purchase(activity, oldSku, newSku, object : PurchaseFlowCallback {
                // There is no separate failure callback, so every outcome, including errors,
                // arrives here as a response code with a possibly null list.
                override fun onPurchase(responseCode: Int, purchaseList: List<Purchase>?) {
                    if (continuation.isActive) {
                        // A non-null list, even an empty one, becomes success carrying
                        // responseCode; only a null list becomes empty. For example, code 1 with
                        // null gives empty(1), while code 0 with an empty list gives success with
                        // no purchases.
                        val result = purchaseList?.let { purchases ->
                            SweatResult.success(purchases, responseCode)
                        } ?: SweatResult.empty<List<Purchase>>(responseCode)
                        continuation.resume(result)
                    }
                }
            })
        }
    }

    /**
     * Queries with the application's package name. The only callback is onPurchaseLoaded, so this
     * suspends until that fires.
     */
    suspend fun loadPurchases(): SweatResult<List<Purchase>> {
        return suspendCancellableCoroutine { continuation ->
            subscriptionCenter.loadPurchases(GlobalApp.getApplicationContext().packageName, object : LoadPurchaseCallback {
                override fun onPurchaseLoaded(purchaseList: List<Purchase>?) {
                    if (continuation.isActive) {
                        // A null list maps to empty and any other list maps to success; no
                        // response code is carried here, unlike purchase.
                        val result = purchaseList?.let { purchases ->
                            SweatResult.success(purchases)
                        } ?: SweatResult.empty<List<Purchase>>()
                        continuation.resume(result)
                    }
                }
            })
        }
    }

    /**
     * Suspends until SubscriptionCenter reports whether acknowledging this purchase succeeded.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): PaymentCallback {
        return suspendCancellableCoroutine { continuation ->
            subscriptionCenter.acknowledge(purchase, object : AcknowledgeCallback {
                override fun onSuccess() {
                    if (continuation.isActive) {
                        continuation.resume(PaymentCallback.success())
                    }
                }

                override fun onFail() {
                    if (continuation.isActive) {
                        continuation.resume(PaymentCallback.failed())
                    }
                }
            })
        }
    }

    /**
     * Sends the purchase's orderId, sku and purchaseToken to the payments API, with null in the
     * third argument, and suspends until SweatCall reports back.
     */
    suspend fun uploadReceipt(purchase: Purchase): SweatResult<ArrayList<Subscription>> {
        return suspendCancellableCoroutine { continuation ->
            SweatCall<ArrayList<Subscription>>(null, NetworkUtils.getRetrofit().create(Apis.UserPayments::class.java).uploadReceipt(
                purchase.orderId,
                purchase.sku,
                null,
                purchase.purchaseToken
            ), null).makeCall(object : SweatCallback<ArrayList<Subscription>> {
                override fun onCallSuccess(result: ArrayList<Subscription>?) {
                    if (continuation.isActive) {
                        // A non-null body is stored with Subscription.set before being returned as
                        // success; a null body gives empty and stores nothing.
                        val realResult = result?.let { res ->
                            Subscription.set(res)
                            SweatResult.success(res)
                        } ?: SweatResult.empty<ArrayList<Subscription>>()
                        continuation.resume(realResult)
                    }
                }

                override fun onCallError(error: ApiError?) {
                    if (continuation.isActive) {
                        // A non-null error is logged to NewRelicHelper and as a paywall error
                        // labelled "type [code]" before failing with its code; a null error fails
                        // without a code and is not logged. Null messages are logged as an empty
                        // string.
                        val result = error?.let { err ->
                            // logging registration
                            NewRelicHelper.logRegistrationEvent("Registration", err.message ?: "")
                            PaywallEventLogging.logSWKAppEventNamePaywallError(err.type + " [" + err.code + "]", "network", err.message ?: "")
                            SweatResult.failed<ArrayList<Subscription>>(err.code)
                        } ?: SweatResult.failed<ArrayList<Subscription>>()
                        continuation.resume(result)
                    }
                }

                // Left empty; the start of the call needs no handling here.
                override fun onCallStart() {
                }
            })

        }
    }

    /**
     * Delegates to SubscriptionCenter; unlike the other calls it does not suspend and returns
     * nothing.
     */
    fun disconnect() {
        subscriptionCenter.disconnect()
    }
}
