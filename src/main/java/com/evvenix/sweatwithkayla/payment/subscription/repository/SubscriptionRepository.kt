/*
 * Fetches memberships and offers by turning callback-based network calls into suspend functions.
 * Each public method passes a Retrofit Call to await, which runs it through SweatCall and resumes
 * with the body or throws an ApiException. refreshSubscription also stores the list it got through
 * Subscription.set before returning it.
 */
package com.evvenix.sweatwithkayla.payment.subscription.repository

import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.ApiException
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.entities.subscription.SubscriptionAPIResult
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.payment.subscription.model.SubscriptionOffer
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

/**
 * The user's memberships and offers from the server. A failed call throws an ApiException.
 */
class SubscriptionRepository {

    /**
     * A getter, so every request asks NetworkUtils for its Retrofit at that moment and creates the
     * UserPayments service from it.
     */
    private val api: Apis.UserPayments
        get() = NetworkUtils.getRetrofit().create(Apis.UserPayments::class.java)

    /**
     * Reloads the memberships; they become the stored subscription state that the app's gates
     * read.
     */
    suspend fun refreshSubscription(): List<Subscription> {
        // A null body, or a body without a list, becomes an empty list, so both the caller and the
        // stored state get no memberships rather than null.
        val subscriptions = await(api.getSubscriptions())?.subscriptions ?: ArrayList()
        Subscription.set(subscriptions)
        return subscriptions
    }

    /**
     * The offer under the guid; null when the answer carries none.
     */
    suspend fun getSubscriptionOffer(offerGuid: String): SubscriptionOffer? {
        return await(api.getSubscriptionOffer(offerGuid))
    }

    /**
     * Suspends until one of the callbacks fires. The isActive checks skip resuming once the
     * coroutine has been cancelled, so a late answer is dropped.
     */
    private suspend fun <T> await(call: Call<T>): T? {
        return suspendCancellableCoroutine { continuation ->
            SweatCall(null, call, null).makeCall(object : SweatCallback<T> {
                override fun onCallSuccess(result: T?) {
                    if (continuation.isActive) {
                        continuation.resume(result)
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
