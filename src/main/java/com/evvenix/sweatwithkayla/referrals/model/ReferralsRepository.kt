/*
 * Keeps the last loaded referral list and a live count of unread referrals, shared app-wide as a
 * singleton. The success handler of the call built by loadReferrals replaces the list, starts
 * referral attribution when a referral product is stored but not yet attributed, and publishes the
 * unread count. A null result only resets the count to zero. markAsRead flips unread items
 * locally, zeroes the count, and then sends their ids to the server in one request. Both paths set
 * the LiveData value directly, so they must run on the main thread.
 */
package com.evvenix.sweatwithkayla.referrals.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.globals.GlobalApp
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.trainwithfriends.TrainWithFriendsHelper
import kotlin.jvm.JvmStatic
import com.evvenix.sweatwithkayla.referrals.AttributeReferral
import com.evvenix.sweatwithkayla.referrals.AttributeReferralBundle
import com.evvenix.sweatwithkayla.referrals.Referral

object ReferralsRepository {
    /**
     * Mutable backing field for the count; outside code only sees it through countOfNewReferrals
     * as read-only LiveData.
     */
    private val countOfNewReferralsData = MutableLiveData<Int>()

    var referralList : List<Referral> = emptyList()

    /**
     * Flags are changed on the same Referral objects, so any adapter holding this list sees them
     * as read. For example, with three referrals of which two are unread, two ids are collected
     * and the count becomes 0.
     */
    fun markAsRead() {
        val unReadIds = ArrayList<Int>()
        for (referral in referralList) {
            if (!referral.read) {
                unReadIds.add(referral.id)
                referral.read = true
            }
        }
        countOfNewReferralsData.value = 0
        doMarkAsRead(unReadIds)
    }

    @JvmStatic
    fun countOfNewReferrals(): LiveData<Int> {
        return countOfNewReferralsData
    }

    @JvmStatic
    fun loadReferrals() : SweatCall<List<Referral>> {
        val call = NetworkUtils.getRetrofit().create(Apis.Referrals::class.java).referrals;

        return SweatCall(null, call, object : SweatCallback<List<Referral>> {
            override fun onCallSuccess(result: List<Referral>?) {
                if (result == null) {
                    countOfNewReferralsData.value = 0
                    return
                }
                referralList = result
                val referralProduct = GlobalApp.getReferralProduct()

                if (!GlobalApp.isReferralAttributed() && !referralProduct.isNullOrEmpty()) {
                    TrainWithFriendsHelper.attribute(referralProduct)
                }

                // The count is recomputed from the new list, so five referrals with two unread
                // publish 2.
                countOfNewReferralsData.value = referralList.filter { !it.read }.count()
            }

            override fun onCallStart() {}
            override fun onCallError(error: ApiError) {}
        })
    }

    @JvmStatic
    fun attribute(attributeReferral: AttributeReferral, source: String) : SweatCall<Void?> {
        val call = NetworkUtils.getRetrofit().create(Apis.Referrals::class.java).attribute(AttributeReferralBundle(attributeReferral), source);
        return SweatCall(null, call, null);
    }

    private fun doMarkAsRead(unReadIds: List<Int>) {
        // Skips the network request entirely when nothing was unread.
        if (unReadIds.isNotEmpty()) {
            val call = NetworkUtils.getRetrofit().create(Apis.Referrals::class.java).markAsRead(unReadIds)
            SweatCall(null, call, null).makeCall(null)
        }
    }
}
