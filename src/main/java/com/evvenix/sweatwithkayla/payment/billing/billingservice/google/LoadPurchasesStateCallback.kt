/*
 * Loads one package's subscription purchases that cover any of the given product ids and converts
 * them to BillingPurchase. runWhenConnected calls onReady with a connected client, which queries
 * subscriptions and filters the answer. If the client cannot be used it calls onNotConnected,
 * which reports code 3.
 */
package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.model.BillingPurchase

class LoadPurchasesStateCallback(
    private val callback: BillingService.LoadPurchasesCallback,
    private val packageName: String,
    private val productIdList: List<String>
) : BillingService.StateCallback {

    override fun onReady(billingClient: BillingClient) {
        val listener: PurchasesResponseListener = PurchasesResponseListener { billingResult, purchaseList ->
            val resultCode = billingResult.responseCode
            // code 0 passes on this app's purchases of the listed products, each as it would come
            // from a purchase update; other codes go through mapErrorCode with fallback 3
            if (resultCode == 0) {
                // A purchase is kept only if its package matches and at least one of its products
                // is in productIdList. With an empty productIdList nothing is kept, and an empty
                // list is reported as success. Only the PENDING state maps to PENDING; every other
                // state maps to PURCHASED. The first product id becomes the purchase's product.
                val billingPurchases = purchaseList.filter { purchase ->
                    purchase.packageName == packageName && purchase.products.any { it in productIdList }
                }.map { purchase ->
                    BillingPurchase(
                        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) BillingPurchase.State.PENDING
                        else BillingPurchase.State.PURCHASED,
                        purchase.isAutoRenewing, purchase.isAcknowledged, purchase.purchaseToken,
                        purchase.products.first(), purchase.accountIdentifiers?.obfuscatedProfileId,
                        purchase.orderId, purchase.accountIdentifiers?.obfuscatedAccountId
                    )
                }
                // Passes the filtered list on, even when it is empty.
                callback.onLoadPurchasesFinished(billingPurchases)
            } else {
                // For example, code 6 becomes 3 and code 1 becomes 7.
                callback.onLoadPurchasesFinished(
                    GoogleBillingClient.mapErrorCode(resultCode, 3),
                    billingResult.debugMessage
                )
            }
        }
        // the listener gets the client's error result when the request could not be started
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), listener)
    }

    override fun onNotConnected() {
        callback.onLoadPurchasesFinished(
                3, ""
        )
    }

}
