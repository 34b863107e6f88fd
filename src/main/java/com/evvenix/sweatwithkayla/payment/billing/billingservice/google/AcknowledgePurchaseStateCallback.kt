package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import app.dispatch2.g_2
import at.b0_2
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase

/**
 * acknowledges currentPurchase once the client is ready; when not connected it reports code 5 with
 * an empty message
 */
class AcknowledgePurchaseStateCallback(
        private val currentPurchase: BillingPurchase,
        private val callback: BillingService.AcknowledgeCallback
) : BillingService.StateCallback {
    override fun onReady(billingClient: pc.a_2) {
        // a null token throws rather than reaching the callback
        val purchaseToken = currentPurchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val params = b0_2(2)
        params.b = purchaseToken
        billingClient.a(params
                , g_2(8, callback, currentPurchase))
    }

    override fun onNotConnected() {
        callback.onAcknowledgeFinished(
                5, ""
        )
    }
}
