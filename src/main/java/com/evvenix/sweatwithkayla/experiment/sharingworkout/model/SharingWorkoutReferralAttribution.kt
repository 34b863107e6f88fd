package com.evvenix.sweatwithkayla.experiment.sharingworkout.model

/**
 * Who shared a workout with this user, and which: kept from the link the app was opened with
 * until sign-up can credit the referrer. Empty strings stand for nothing kept.
 */
data class SharingWorkoutReferralAttribution(
    val workoutId: String,
    val referrerId: String,
    val referralLink: String
)
