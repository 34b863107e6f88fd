package com.evvenix.sweatwithkayla.referrals

import androidx.lifecycle.ViewModel

class ReferralsViewModel : ViewModel() {

    /**
     * Read from the repository on each access, so it always reflects the latest fetch.
     */
    val referrals: List<Referral>
        get() = ReferralsRepository.referralList

    fun hasReferrals(): Boolean {
        return referrals.isNotEmpty()
    }

    fun markAsRead() {
        ReferralsRepository.markAsRead()
    }
}
