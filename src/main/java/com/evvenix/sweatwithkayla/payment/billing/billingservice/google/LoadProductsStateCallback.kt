package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import app.functions.k1_2
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService

/**
 * queries productIds as subscriptions once ready, so an empty list throws in queryProducts; not
 * connected reports code 2
 */
class LoadProductsStateCallback(
        private val productIds: List<String>,
        private val callback: BillingService.LoadProductsCallback
) : BillingService.StateCallback {

    override fun onReady(billingClient: pc.a_2) {
        with(GoogleBillingClient) {
            billingClient.queryProducts(productIds, k1_2(callback, 1))
        }
    }

    override fun onNotConnected() {
        callback.onLoadProductsFinished(
                2, ""
        )
    }
}
