/*
 * Loads the product ids of the account's subscription purchases. runWhenConnected calls onReady
 * with a connected client, which queries subscriptions and passes the ids on. If the client cannot
 * be used it calls onNotConnected, which reports code 9.
 */
package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService

class LoadPurchaseHistoryStateCallback(
        private val callback: BillingService.PurchaseHistoryCallback
) : BillingService.StateCallback {

    override fun onReady(billingClient: BillingClient) {
        val listener: PurchasesResponseListener = PurchasesResponseListener { billingResult, purchaseList ->
            val resultCode = billingResult.responseCode
            if (resultCode == 0) {
                // A purchase can hold several products, so flatMap joins all their ids into one
                // list. The list is empty when there are no purchases.
                val purchasedProducts = purchaseList.flatMap { it.products }
                callback.onLoadPurchaseHistoryFinished(purchasedProducts)
            } else {
                // Codes 1 and 3 become 7 and 8, and any other failure becomes 9.
                val error = GoogleBillingClient.mapErrorCode(resultCode, 9)
                callback.onLoadPurchaseHistoryFinished(error, billingResult.debugMessage)
            }
        }
        // the listener gets the client's error result when the request could not be started
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), listener)
    }

    override fun onNotConnected() {
        callback.onLoadPurchaseHistoryFinished(
                9, ""
        )
    }
}
