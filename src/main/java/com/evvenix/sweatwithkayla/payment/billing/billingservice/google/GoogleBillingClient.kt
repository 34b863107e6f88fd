/*
 * Holds the app's one billing client and sends each request through runWhenConnected. That method
 * reads the client's connection state and calls either onReady with the client or onNotConnected
 * on the given StateCallback. connect must run first so that a client exists. disconnect ends the
 * connection and drops the client, so after it every request reports not connected until connect
 * runs again. makePurchase stores its callback in shared state, and onPurchasesUpdated later turns
 * purchase updates into BillingPurchase objects for that callback. The state callbacks also use
 * mapErrorCode to turn client codes into this layer's codes.
 */
package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase
import org.json.JSONObject

/**
 * single shared instance that is also the purchases listener, so every update passed to
 * onPurchasesUpdated goes to the callback last stored by makePurchase
 */
object GoogleBillingClient : BillingService, PurchasesUpdatedListener {

    /**
     * Null before connect and after disconnect; while it is null, runWhenConnected goes straight
     * to onNotConnected.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set only by makePurchase and never cleared, so each update reaches whichever callback was
     * stored last.
     */
    private var makePurchaseCallback: BillingService.MakePurchaseCallback? = null

    /**
     * Counts the one-second waits taken while the client is in state 1. It goes back to 0 only
     * when a ready state is reached.
     */
    private var retryCount = 0

    /**
     * Reuses the existing client or builds one for the activity. If the client is already ready it
     * reports onConnected at once; otherwise it starts a connection and reports the setup result.
     */
    fun connect(callback: BillingService.ConnectionCallback, activity: Activity) {
        if (billingClient == null) {
            // builds the billing client with this object as the purchases listener
            val builder = BillingClient.newBuilder(activity)
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            builder.setListener(this)
            // build checks the context, the listener and the pending purchases support
            billingClient = builder.build()
        }

        runWhenConnected(object : BillingService.StateCallback {
            override fun onReady(billingClient: BillingClient) {
                callback.onConnected()
            }

            override fun onNotConnected() {
                // If disconnect dropped the client in the meantime, the elvis branch calls connect
                // again, which builds a new client.
                billingClient?.run {
                    startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            val responseCode = billingResult.responseCode
                            // Setup codes other than 0 go through mapErrorCode with fallback 1.
                            // For example, code 3 becomes 8 and code 2 becomes 1.
                            if (responseCode == 0) {
                                callback.onConnected()
                            } else {
                                callback.onConnectionError(
                                    mapErrorCode(responseCode, 1),
                                    billingResult.debugMessage
                                )
                            }
                        }

                        // A later disconnect is not reported here; the next runWhenConnected call
                        // reads the new state.
                        override fun onBillingServiceDisconnected() {
                        }
                    })
                } ?: connect(callback, activity)
            }
        })
    }

    /**
     * Because the client is dropped, the next connect builds a fresh one instead of reusing this
     * one.
     */
    fun disconnect() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * reads the client's connection state; with no client at all, onNotConnected runs
     */
    fun runWhenConnected(callback: BillingService.StateCallback) {
        // State 0 or 3 reports not connected, state 1 waits and checks again, and any other state
        // counts as ready.
        billingClient?.run {
            val billingClientState: Int = connectionState

            when (billingClientState) {
                0 -> {
                    callback.onNotConnected()
                    return
                }
                1 -> {
                    // the billing client is still connecting, retry after a second, at most three times
                    if (retryCount > 2) {
                        callback.onNotConnected()
                        return
                    }
                    retryCount += 1

                    // On a thread with no looper, one is prepared and then run so that the delayed
                    // check can fire on this thread.
                    var isLooperExpected = false
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                        isLooperExpected = true
                    }

                    val looper = Looper.myLooper()
                    if (looper == null) {
                        callback.onNotConnected()
                        return
                    } else {
                        Handler(looper).postDelayed(
                            { runWhenConnected(callback) },
                            1000L
                        )
                        if (isLooperExpected) Looper.loop()
                    }
                    return
                }
                3 -> {
                    callback.onNotConnected()
                    return
                }
                else -> {
                    // Resetting the count gives later requests their own three waits.
                    retryCount = 0
                    callback.onReady(this)
                    return
                }
            }
        }

        // Reached only when there is no client, since every branch above returns.
        callback.onNotConnected()
    }

    /**
     * Codes other than 0 are mapped with fallback 4. Code 0 with no purchases reports 10.
     * Otherwise each purchase is converted from its JSON, and all of them go to the stored
     * callback in one list. If no callback is stored, the update is dropped.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode != 0) {
            makePurchaseCallback?.run {
                onMakePurchasesFinished(
                    mapErrorCode(responseCode, 4),
                    billingResult.debugMessage
                )
            }
            return
        }
        if (purchases.isNullOrEmpty()) {
            makePurchaseCallback?.run {
                onMakePurchasesFinished(
                    10,
                    ""
                )
            }
            return
        }
        makePurchaseCallback?.run {
            val billingPurchases = mutableListOf<BillingPurchase>()
            purchases.forEach { purchase ->
                val purchaseJsonObject = JSONObject(purchase.originalJson)
                val subscriptionJsonObject = JSONObject(purchase.originalJson)
                // A JSON purchaseState of 4 makes the purchase pending. Any other value, or a
                // missing field (read as 1), makes it purchased.
                val purchaseState = if (purchaseJsonObject.optInt("purchaseState", 1) != 4) 1 else 2
                val billingState = when (purchaseState) {
                    1 -> BillingPurchase.State.PURCHASED
                    2 -> BillingPurchase.State.PENDING
                    else -> BillingPurchase.State.UNSPECIFIED_STATE
                }
                val autoRenewing = subscriptionJsonObject.optBoolean("autoRenewing")
                // A missing acknowledged field counts as true.
                val acknowledged = subscriptionJsonObject.optBoolean("acknowledged", true)
                // Uses token if present, then purchaseToken, and otherwise the empty string that
                // optString returns.
                val purchaseToken =
                    subscriptionJsonObject.optString("token", subscriptionJsonObject.optString("purchaseToken"))
                // Only the first product id is kept, even when the purchase holds several.
                val productId = purchase.products.first()
                val purchaseTime = purchase.accountIdentifiers?.obfuscatedProfileId
                // An empty orderId is turned into null.
                val orderId = subscriptionJsonObject.optString("orderId").takeUnless { TextUtils.isEmpty(it) }
                val packageName = purchase.accountIdentifiers?.obfuscatedAccountId

                val billingPurchase = BillingPurchase(
                    billingState, autoRenewing, acknowledged, purchaseToken, productId, purchaseTime,
                    orderId, packageName
                )
                billingPurchases.add(billingPurchase)
            }
            onMakePurchasesFinished(billingPurchases)
        }
    }

    /**
     * Only codes 1 and 3 are translated, to 7 and 8; every other code becomes the fallback. For
     * example, mapErrorCode(6, 4) gives 4.
     */
    fun mapErrorCode(error: Int, fallback: Int) : Int {
        return when (error) {
            1 -> 7
            3 -> 8
            else -> fallback
        }
    }

    /**
     * Queries the one product id as a subscription and gives the result to makePurchaseLambda,
     * along with the activity, the current purchase, the offer or base plan id and the proration
     * mode. Later purchase updates arrive through onPurchasesUpdated.
     */
    fun makePurchase(activity: Activity, currentPurchase: BillingPurchase?, productId: String,
                     offerOrBasePlanId: String, prorationMode: Int, callback: BillingService.MakePurchaseCallback) {

        // The callback is stored before the connection check, so it stays stored even when the
        // client turns out to be not connected.
        makePurchaseCallback = callback
        runWhenConnected(object : BillingService.StateCallback {
            override fun onReady(billingClient: BillingClient) {
                billingClient.queryProducts(
                    listOf(productId),
                    makePurchaseLambda(
                        callback, billingClient, activity, currentPurchase, offerOrBasePlanId, prorationMode
                    )
                )
            }

            override fun onNotConnected() {
                // code 4 matches the fallback used for failed purchase updates in onPurchasesUpdated
                callback.onMakePurchasesFinished(
                    4, ""
                )
            }
        })
    }

    /**
     * Builds one subscription-type query entry per id and passes the answer to the callback
     * through ProductDetailsListener.
     */
    fun BillingClient.queryProducts(productIds: List<String>, callback: (BillingResult, List<ProductDetails>) -> Unit) {
        val params = QueryProductDetailsParams.newBuilder()
        val productList = productIds.map { productId ->
            val productBuilder = QueryProductDetailsParams.Product.newBuilder()
            productBuilder.setProductId(productId)
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            productBuilder.setProductType(BillingClient.ProductType.SUBS).build()
        }
        // An empty id list throws before any request is made, so the callback never runs.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (product in productList) {
            productTypes.add("subs")
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        params.setProductList(productList)

        queryProductDetailsAsync(params.build(), ProductDetailsListener(callback))
    }

}
