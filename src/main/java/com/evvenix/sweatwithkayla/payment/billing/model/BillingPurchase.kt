package com.evvenix.sweatwithkayla.payment.billing.model

/**
 * A subscription purchase as the store reports it.
 *
 * @property offerOrBasePlanId the offer or base plan the purchase was made with (sent with the
 * billing flow as the obfuscated profile id)
 * @property accountId the obfuscated account id the purchase was made for
 */
data class BillingPurchase(
    val state: State,
    val isAutoRenewing: Boolean,
    val isAcknowledged: Boolean,
    val purchaseToken: String?,
    val productId: String,
    val offerOrBasePlanId: String?,
    val orderId: String?,
    val accountId: String?
) {
    enum class State {
        UNSPECIFIED_STATE, PURCHASED, PENDING
    }

    /**
     * Paid for; a pending purchase is not active yet.
     */
    val isActive: Boolean
        get() = state == State.PURCHASED

    /**
     * Same form as BillingProduct.productCode; just the product id when the offer is unknown.
     */
    val productCode: String
        get() = if (offerOrBasePlanId.isNullOrEmpty()) productId else "$productId:$offerOrBasePlanId"
}
