package com.evvenix.sweatwithkayla.payment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.subscription.SubscriptionCenter

/**
 * Builds the payment view model of the in-app paywalls over the shared subscription centre.
 */
class PaymentViewModelFactory(private val packageName: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PaymentViewModel(PaymentRepository(SubscriptionCenter.getInstance()), packageName) as T
    }
}
