package com.evvenix.sweatwithkayla.referrals.model

/**
 * A contact the user can invite: the name and the phone number the invite goes to.
 */
data class ReferralPerson(
    val name: String,
    val phoneNumber: String
)
