/*
 * Counts the user's referrals by turning the callback-based SweatCall into a suspend function.
 * getReferralCount creates the referrals call from the shared Retrofit instance and suspends until
 * a callback fires. It then resumes with the size of the returned list, or throws an ApiException
 * built from the ApiError.
 */
package com.evvenix.sweatwithkayla.referrals.repository

import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.ApiException
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.referrals.Referral
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The user's referrals, as the referrer offer counts them. A failed call throws an ApiException.
 */
class ReferrerOfferRepository {

    /**
     * How many friends the user has referred.
     */
    suspend fun getReferralCount(): Int {
        val call = NetworkUtils.getRetrofit().create(Apis.Referrals::class.java).referrals
        return suspendCancellableCoroutine { continuation ->
            SweatCall(null, call, null).makeCall(object : SweatCallback<List<Referral>> {
                override fun onCallSuccess(result: List<Referral>?) {
                    // The isActive check keeps a cancelled or already resumed coroutine from being
                    // resumed again; a null list counts as 0.
                    if (continuation.isActive) {
                        continuation.resume(result?.size ?: 0)
                    }
                }

                override fun onCallError(error: ApiError?) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(ApiException(error))
                    }
                }
            })
        }
    }
}
