package com.evvenix.sweatwithkayla.payment.subscription.model

import com.google.gson.annotations.SerializedName

/**
 * A membership offer the server keeps under a guid (e.g. a discount for referring friends).
 * available is false once the user can no longer take the offer; an answer without it counts as
 * available.
 */
data class SubscriptionOffer(
    @SerializedName("offer_guid") val offerGuid: String?,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("discount_percent") val discountPercent: Int,
    @SerializedName("available") val available: Boolean?
) {
    fun isAvailable(): Boolean = available != false
}
