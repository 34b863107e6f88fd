package com.evvenix.sweatwithkayla.referrals

/**
 * Java reads source and shortLink as getReferralSource() and getShortlink().
 */
data class ReferralAttribution(
    @get:JvmName("getReferralSource") val source: String,
    val referrerName: String,
    val referrerId: String,
    @get:JvmName("getShortlink") val shortLink: String
) {
    /**
     * referrerName may be empty. Only the other three fields are required.
     */
    fun isAvailable() = source.isNotEmpty() && referrerId.isNotEmpty() && shortLink.isNotEmpty()
}
