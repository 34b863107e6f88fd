package com.evvenix.sweatwithkayla.referrals

data class ReferralAttribution(
    val source: String,
    val referrerName: String,
    val referrerId: String,
    val shortLink: String
) {
    /**
     * referrerName may be empty. Only the other three fields are required.
     */
    fun isAvailable() = source.isNotEmpty() && referrerId.isNotEmpty() && shortLink.isNotEmpty()
}
