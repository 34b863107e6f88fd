package com.evvenix.sweatwithkayla.referrals.model

/**
 * What the referrer offer screen shows: whether the user's membership can take the offer code,
 * whether the offer is due to the user, how many friends the user has referred, and whether the
 * membership is monthly (the offer differs for monthly and yearly members).
 */
data class ReferrerOfferState(
    val hasValidCodeId: Boolean,
    val eligibleForReferrerOffer: Boolean,
    val referralsCount: Int,
    val isMonthlySubscription: Boolean
)
