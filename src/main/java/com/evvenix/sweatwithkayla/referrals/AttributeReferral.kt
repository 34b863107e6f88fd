/*
 * Gson-mapped referral record holding the referrer id, shortlink and product id under snake_case
 * JSON keys.
 */
package com.evvenix.sweatwithkayla.referrals

import com.google.gson.annotations.SerializedName

data class AttributeReferral(
    @SerializedName("referrer_id") var id: Long,
    @SerializedName("shortlink") var shortlink: String,
    @SerializedName("product_id") var productId: String
)
