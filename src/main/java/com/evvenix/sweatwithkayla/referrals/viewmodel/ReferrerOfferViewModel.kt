/*
 * Works out the referrer-offer state from the user's subscription and referral count, returning
 * LiveData that starts as loading. The subscription is refreshed before it is read. Its billing
 * period picks which offer to look up. The outcome is posted once as success, or as an error for
 * API failures.
 */
package com.evvenix.sweatwithkayla.referrals.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvenix.sweatwithkayla.entities.ApiException
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.payment.subscription.repository.SubscriptionRepository
import com.evvenix.sweatwithkayla.referrals.model.ReferrerOfferState
import com.evvenix.sweatwithkayla.referrals.repository.ReferrerOfferRepository
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.launch

class ReferrerOfferViewModel(private val referrerOfferRepository: ReferrerOfferRepository, private val subscriptionRepository: SubscriptionRepository) : ViewModel() {

    companion object {
        /**
         * Offer ids passed to getSubscriptionOffer; the monthly one is used for monthly
         * subscriptions and the annual one otherwise.
         */
        const val MONTHLY_OFFER_GUID = "9c052aba-3085-4a16-952b-87fc193a1d3a"
        const val ANNUAL_OFFER_GUID = "9baba8a2-707e-46de-9e0b-820a58ed7148"
    }

    fun checkRefererOfferState(): MutableLiveData<SweatResult<ReferrerOfferState>> {
        val result = MutableLiveData<SweatResult<ReferrerOfferState>>(SweatResult.loading())

        viewModelScope.launch {
            try {
                var eligibleForReferrerOffer = false
                var hasValidCodeId = false
                var referralsCount = 0
                var isMonthlySubscription = false

                // Called before Subscription.current() is read, so the checks below run after the
                // refresh completes.
                subscriptionRepository.refreshSubscription()
                val subscription = Subscription.current()

                // With no subscription, every field keeps its default: false, false, 0, false.
                if (subscription != null) {
                    if (subscription.isActive()) {
                        hasValidCodeId = true
                        val offerId = if (subscription.isMonthly()) MONTHLY_OFFER_GUID else ANNUAL_OFFER_GUID
                        val refererOffer = subscriptionRepository.getSubscriptionOffer(offerId)
                        val pendingPurchase = subscription.hasPendingPurchase()
                        // A pending purchase is enough on its own; otherwise the offer must exist
                        // and report unavailable. For example, an active monthly subscription
                        // whose offer returns isAvailable() false gives true. A null offer without
                        // a pending purchase gives false.
                        eligibleForReferrerOffer = pendingPurchase || (refererOffer != null && !refererOffer.isAvailable())

                        referralsCount = referrerOfferRepository.getReferralCount()
                    }
                    // Set even for inactive subscriptions, which otherwise keep hasValidCodeId and
                    // eligibility false and a count of 0.
                    isMonthlySubscription = subscription.isMonthly()
                }

                // Debug override of the referral count
                if (GlobalApp.isForceReferralsEligibility()) {
                    referralsCount = GlobalApp.getForceReferralsCount()
                }

                result.postValue(SweatResult.success(ReferrerOfferState(
                    hasValidCodeId,
                    eligibleForReferrerOffer,
                    referralsCount,
                    isMonthlySubscription
                )))
            } catch (exception: ApiException) {
                // Only ApiException becomes an error result; any other exception is not caught
                // here.
                result.postValue(SweatResult.error(exception.errorCode(), exception.errorMessage()))
            }
        }

        return result
    }
}
