package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.internal.play_billing.s_2
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase
import app.format.c_2
import app.format.k_2
import app.format.m
import app.format.n
import app.format.q_2
import app.format.x_2

/**
 * single shared instance that is also the purchases listener, so every update passed to h goes to
 * the callback last stored by makePurchase
 */
object GoogleBillingClient : BillingService, m {

    private var billingClient: pc.a_2? = null
    private var makePurchaseCallback: BillingService.MakePurchaseCallback? = null

    /**
     * shared by every caller of runWhenConnected; reset only when a check finds a state other than
     * 0, 1 or 3
     */
    private var retryCount = 0

    fun connect(callback: BillingService.ConnectionCallback, activity: Activity) {
        // the client is built only once and reused until disconnect clears it
        if (billingClient == null) {
            // builds the billing client with this object as the purchases listener
            val builder = f5.e_2(activity)
            builder.a = fm.s_2(16)
            builder.b = this
            if (activity == null) {
                throw IllegalArgumentException("Please provide a valid Context.")
            }
            if (builder.b == null) {
                throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            }
            if (builder.a == null) {
                throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
            }
            val pendingPurchasesParams = builder.a as fm.s_2
            billingClient = if (builder.b != null) {
                val listener = builder.b as GoogleBillingClient
                if (builder.a()) x_2(pendingPurchasesParams, activity, listener, builder)
                else pc.b_2(pendingPurchasesParams, activity, listener, builder)
            } else {
                if (builder.a()) x_2(pendingPurchasesParams, activity, builder)
                else pc.b_2(pendingPurchasesParams, activity, builder)
            }
        }

        runWhenConnected(object : BillingService.StateCallback {
            override fun onReady(billingClient: pc.a_2) {
                callback.onConnected()
            }

            override fun onNotConnected() {
                // if the client was cleared in the meantime, connect builds a new one and starts
                // over
                billingClient?.run {
                    e(object : c_2 {
                        override fun a(billingResult: pc.e_2) {
                            val responseCode = billingResult.a
                            // code 0 is success; other codes go through mapErrorCode with fallback
                            // 1
                            if (responseCode == 0) {
                                callback.onConnected()
                            } else {
                                callback.onConnectionError(
                                    mapErrorCode(responseCode, 1),
                                    billingResult.c
                                )
                            }
                        }

                        override fun b() {
                        }
                    })
                } ?: connect(callback, activity)
            }
        })
    }

    /**
     * clearing the reference makes the next connect build a fresh client
     */
    fun disconnect() {
        billingClient?.b()
        billingClient = null
    }

    /**
     * reads the client state under its lock; with no client at all, onNotConnected runs
     */
    fun runWhenConnected(callback: BillingService.StateCallback) {
        billingClient?.run {
            val billingClientImpl = this as pc.b_2
            val billingClientState: Int
            synchronized(billingClientImpl.a) {
                billingClientState = billingClientImpl.b
            }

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

                    // on a thread with no looper, one is prepared and run with Looper.loop, which
                    // blocks this thread so the delayed re-check can fire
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
                    // any other state counts as connected and resets the retry limit for the next
                    // wait
                    retryCount = 0
                    val listener = com.google.gson.internal.a_2(14)
                    // when this call returns null, the client's error result is recorded and
                    // passed on; onReady still runs either way
                    if (pc.b_2.g(
                            q_2(billingClientImpl, listener), 30000L, aa.d1_2(18, billingClientImpl, listener),
                            billingClientImpl.h(), billingClientImpl.f()
                        ) == null
                    ) {
                        val billingResult = billingClientImpl.k()
                        billingClientImpl.s(25, 13, billingResult)
                        com.google.gson.internal.a_2.c(billingResult)
                    }
                    callback.onReady(this)
                    return
                }
            }
        }

        callback.onNotConnected()
    }

    /**
     * nonzero codes map via mapErrorCode with fallback 4; success with a null or empty list
     * reports 10 with an empty message
     */
    override fun h(billingResult: pc.e_2, purchases: MutableList<k_2>?) {
        val responseCode = billingResult.a
        if (responseCode != 0) {
            makePurchaseCallback?.run {
                onMakePurchasesFinished(
                    mapErrorCode(responseCode, 4),
                    billingResult.c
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
                val purchaseJsonObject = purchase.c
                val subscriptionJsonObject = purchase.c
                // only purchaseState 4 counts as PENDING; any other or missing value (default 1)
                // counts as PURCHASED, so UNSPECIFIED_STATE never results here
                val purchaseState = if (purchaseJsonObject.optInt("purchaseState", 1) != 4) 1 else 2
                val billingState = when (purchaseState) {
                    1 -> BillingPurchase.State.PURCHASED
                    2 -> BillingPurchase.State.PENDING
                    else -> BillingPurchase.State.UNSPECIFIED_STATE
                }
                val autoRenewing = subscriptionJsonObject.optBoolean("autoRenewing")
                // a missing acknowledged field counts as acknowledged
                val acknowledged = subscriptionJsonObject.optBoolean("acknowledged", true)
                // prefers token and falls back to purchaseToken; with both missing the result is
                // an empty string
                val purchaseToken =
                    subscriptionJsonObject.optString("token", subscriptionJsonObject.optString("purchaseToken"))
                // only the first product id is kept; an empty list throws
                val productId = purchase.b().first() as String
                val purchaseTime = purchase.a()?.b as String?
                val orderId = subscriptionJsonObject.optString("orderId").takeUnless { TextUtils.isEmpty(it) }
                val packageName = purchase.a()?.a as String?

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
     * e.g. mapErrorCode(1, 4) gives 7, mapErrorCode(3, 4) gives 8 and mapErrorCode(6, 4) gives 4
     */
    fun mapErrorCode(error: Int, fallback: Int) : Int {
        return when (error) {
            1 -> 7
            3 -> 8
            else -> fallback
        }
    }

    fun makePurchase(activity: Activity, currentPurchase: BillingPurchase?, productId: String,
                     offerOrBasePlanId: String, prorationMode: Int, callback: BillingService.MakePurchaseCallback) {

        // stored before connecting so purchase updates reach this callback; it stays set
        // afterwards until the next makePurchase replaces it
        makePurchaseCallback = callback
        runWhenConnected(object : BillingService.StateCallback {
            override fun onReady(billingClient: pc.a_2) {
                billingClient.queryProducts(
                    listOf(productId),
                    GoogleBillingProductsCallback(
                        callback, billingClient, activity, currentPurchase, offerOrBasePlanId, prorationMode, 0
                    )
                )
            }

            override fun onNotConnected() {
                // code 4 matches the fallback used for failed purchase updates in h
                callback.onMakePurchasesFinished(
                    4, ""
                )
            }
        })
    }

    fun BillingClient.queryProducts(productIds: List<String>, callback: Function2<*, *, *>) {
        val params = QueryProductDetailsParams.newBuilder()
        val productList = productIds.map { productId ->
            val productBuilder = QueryProductDetailsParams.Product.newBuilder()
            productBuilder.setProductId(productId)
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            productBuilder.setProductType(BillingClient.ProductType.SUBS).build()
        }
        // an empty productIds list throws here before any request is made
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // every product is added as subs, so the set never holds more than one entry and the check
        // below passes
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
