/*
 * Carries a purchase outcome: a success flag, a response code and an optional list of billing
 * Purchase objects.
 */
package com.evvenix.sweatwithkayla.payment.model

import com.android.billingclient.api.Purchase

data class SubscriptionCenterPurchaseResult(val isSuccess: Boolean, val responseCode: Int = -1, val purchases: List<Purchase>? = null) {
    companion object {
        fun success(responseCode: Int = -1, purchases: List<Purchase>? = null): SubscriptionCenterPurchaseResult{
            return SubscriptionCenterPurchaseResult(true, responseCode, purchases)
        }

        /**
         * Failure keeps the defaults, so responseCode is -1 and purchases is null.
         */
        fun failed(): SubscriptionCenterPurchaseResult{
            return SubscriptionCenterPurchaseResult(false)
        }
    }
}
