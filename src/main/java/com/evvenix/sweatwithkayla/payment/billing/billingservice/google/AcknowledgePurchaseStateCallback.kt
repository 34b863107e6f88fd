/*
 * Acknowledges one purchase once the shared billing client is ready. runWhenConnected calls
 * onReady with the client, which sends the purchase's token and reports the result through the
 * AcknowledgeCallback. It calls onNotConnected instead when the client cannot be used, and that
 * reports code 5 without sending anything.
 */
package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase

class AcknowledgePurchaseStateCallback(
        private val currentPurchase: BillingPurchase,
        private val callback: BillingService.AcknowledgeCallback
) : BillingService.StateCallback {
    override fun onReady(billingClient: BillingClient) {
        // A purchase with no token throws here, before any request is sent, so in that case the
        // callback is never called.
        val purchaseToken = currentPurchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val params = AcknowledgePurchaseParams.newBuilder()
        params.setPurchaseToken(purchaseToken)
        billingClient.acknowledgePurchase(params.build()
                , AcknowledgePurchaseResponseListener { billingResult ->
                    // code 0 passes the acknowledged purchase on; other codes go through
                    // mapErrorCode with fallback 5
                    if (billingResult.responseCode == 0) {
                        callback.onAcknowledgeFinished(currentPurchase)
                    } else {
                        callback.onAcknowledgeFinished(
                                GoogleBillingClient.mapErrorCode(billingResult.responseCode, 5),
                                billingResult.debugMessage
                        )
                    }
                })
    }

    override fun onNotConnected() {
        // Code 5 is the same fallback used for failed acknowledgements in onReady, so callers get
        // one code for both kinds of failure.
        callback.onAcknowledgeFinished(
                5, ""
        )
    }
}
