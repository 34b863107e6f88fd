/*
 * Wraps an AttributeReferral under the JSON key "referral" for Gson.
 */
package com.evvenix.sweatwithkayla.referrals

import com.google.gson.annotations.SerializedName

data class AttributeReferralBundle (
    @SerializedName("referral") var referral: AttributeReferral
)
