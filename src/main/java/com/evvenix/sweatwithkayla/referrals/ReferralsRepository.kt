package com.evvenix.sweatwithkayla.referrals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.trainwithfriends.TrainWithFriendsHelper

/**
 * Process-wide holder for the last fetched referral list and its unread count, shared with the
 * view model.
 */
object ReferralsRepository {
    private val countOfNewReferrals = MutableLiveData<Int>()

    var referralList: List<Referral> = emptyList()

    @JvmStatic
    fun countOfNewReferrals(): LiveData<Int> {
        return countOfNewReferrals
    }

    /**
     * Fetches the referrals, stores them and publishes the number of unread ones.
     */
    @JvmStatic
    fun loadReferrals(): SweatCall<List<Referral>> {
        return SweatCall(null, NetworkUtils.getRetrofit().create(Apis.Referrals::class.java).referrals,
                object : SweatCallback<List<Referral>> {

                    override fun onCallSuccess(getReferralsResponse: List<Referral>?) {
                        // A null body publishes zero unread and keeps the previously stored list.
                        if (getReferralsResponse == null) {
                            countOfNewReferrals.value = 0
                        } else {
                            referralList = getReferralsResponse

                            // check attribution
                            val referralProduct = GlobalApp.getReferralProduct()

                            // Attribution is tried only after a successful fetch, and only while a
                            // referral product is stored and not yet attributed.
                            if (!GlobalApp.isReferralAttributed() && !referralProduct.isNullOrEmpty()) {
                                // app has a referral code that needs attributing
                                TrainWithFriendsHelper.attribute(referralProduct)
                            }

                            // Published after the list is replaced, so observers and referralList
                            // agree.
                            countOfNewReferrals.value = referralList.count { !it.read }
                        }
                    }

                    // Errors leave the stored list and count unchanged.
                    override fun onCallError(error: ApiError) {

                    }

                    override fun onCallStart() {

                    }
                })
    }

    @JvmStatic
    fun attribute(attributeReferral: AttributeReferral, source: String): SweatCall<Void> {
        return SweatCall<Void>(null, NetworkUtils.getRetrofit().create(Apis.Referrals::class.java).attribute(AttributeReferralBundle(attributeReferral), source), null)
    }

    /**
     * Every unread referral is flipped to read locally and the count is zeroed before the request
     * goes out, so the screen does not wait on the server.
     */
    fun markAsRead() {
        val unReadIds = mutableListOf<Int>()

        referralList.forEach { referral ->
            if (!referral.read) {
                unReadIds.add(referral.id)
                referral.read = true
            }
        }

        countOfNewReferrals.value = 0

        doMarkAsRead(unReadIds)
    }

    private fun doMarkAsRead(unReadIds: List<Int>) {
        // No request is sent when nothing was unread, for example on a second call in a row.
        if (unReadIds.isNotEmpty()) {
            SweatCall<List<Referral>>(null, NetworkUtils.getRetrofit().create(Apis.Referrals::class.java).markAsRead(unReadIds), null).makeCall(null)
        }
    }
}
