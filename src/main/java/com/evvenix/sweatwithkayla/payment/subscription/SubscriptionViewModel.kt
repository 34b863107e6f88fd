/*
 * Loads the user's memberships for a screen. Each call to getSubscriptions returns its own
 * LiveData, which starts at LOADING. It then takes one final SubscriptionsResult once the
 * repository call on viewModelScope returns or throws an ApiException.
 */
package com.evvenix.sweatwithkayla.payment.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvenix.sweatwithkayla.entities.ApiException
import com.evvenix.sweatwithkayla.entities.subscription.Subscription
import com.evvenix.sweatwithkayla.payment.subscription.repository.SubscriptionRepository
import kotlinx.coroutines.launch

class SubscriptionViewModel(private val subscriptionRepository: SubscriptionRepository) : ViewModel() {

    /**
     * EMPTY is a successful load with no memberships, kept apart from SUCCESS so a SUCCESS result
     * always carries at least one.
     */
    enum class Status {
        LOADING, SUCCESS, EMPTY, ERROR
    }

    /**
     * subscriptions is empty unless the status is SUCCESS.
     */
    data class SubscriptionsResult(
        val status: Status,
        val subscriptions: List<Subscription> = emptyList(),
        val errorCode: Int = 0,
        val errorMessage: String? = null
    )

    /**
     * Reloads the user's memberships from the server (they become the stored subscription state);
     * starts LOADING, then SUCCESS, EMPTY or ERROR.
     */
    fun getSubscriptions(): LiveData<SubscriptionsResult> {
        /**
         * The LiveData is created already holding LOADING, so an observer sees that state at once,
         * before the coroutine has run.
         */
        val result = MutableLiveData(SubscriptionsResult(Status.LOADING))
        viewModelScope.launch {
            try {
                val subscriptions = subscriptionRepository.refreshSubscription()
                result.value = if (subscriptions.isEmpty()) {
                    SubscriptionsResult(Status.EMPTY)
                } else {
                    SubscriptionsResult(Status.SUCCESS, subscriptions)
                }
            } catch (e: ApiException) {
                // Only ApiException is caught here. errorCode and errorMessage are filled only on
                // this ERROR path and stay 0 and null on every other result.
                result.value = SubscriptionsResult(Status.ERROR, errorCode = e.errorCode(), errorMessage = e.errorMessage())
            }
        }
        return result
    }
}
