/*
 * Lets ViewModelProvider build a SubscriptionViewModel, which needs a constructor argument, by
 * passing it a new SubscriptionRepository and casting the result to the requested type.
 */
package com.evvenix.sweatwithkayla.payment.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.payment.subscription.repository.SubscriptionRepository

class SubscriptionViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SubscriptionViewModel(SubscriptionRepository()) as T
    }
}
