package com.evvenix.sweatwithkayla.payment.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvenix.sweatwithkayla.payment.billing.repository.BillingRepository

/**
 * Builds the billing view model for the app's own package, whose purchases it restores.
 */
class BillingViewModelFactory(private val packageName: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BillingViewModel(BillingRepository(), packageName) as T
    }
}
