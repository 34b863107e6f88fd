/*
 * Reports a subscription purchase outcome, with the billing response code and any Play Billing
 * purchases.
 */
package com.evvenix.sweatwithkayla.login.paywall.model

import com.android.billingclient.api.Purchase

data class SubscriptionCenterPurchaseResult(
    val isSuccess: Boolean,
    val responseCode: Int = -1,
    val purchases: List<Purchase>? = null
) {

    companion object {
        fun success(responseCode: Int = -1, purchases: List<Purchase>? = null) =
            SubscriptionCenterPurchaseResult(isSuccess = true, responseCode = responseCode, purchases = purchases)
        fun failed() = SubscriptionCenterPurchaseResult(isSuccess = false, responseCode = -1, purchases = null)
    }
}
