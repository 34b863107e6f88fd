/*
 * Fetches the user's purchases from the repository in the given scope, sets the shared
 * paymentStep, and reports exactly one of three outcomes through the abstract callbacks. A
 * successful result with an empty list and an Empty result are handled the same way, so subclasses
 * cannot tell them apart. An Error calls onPurchaseLoadError and leaves paymentStep at
 * PURCHASES_LOADING. Retrying is left to the caller, which can create a new loader.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import com.android.billingclient.api.Purchase
import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentStep
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class PurchasesLoader(
    private val coroutineScope: CoroutineScope,
    private val paymentRepository: PaymentRepository
) {
    fun loadPurchases() {
        coroutineScope.launch {
            paymentStep.value = PaymentStep.PURCHASES_LOADING
            val result = paymentRepository.loadPurchases()
            when (result) {
                is SweatResult.Success -> {
                    // For example, Success with an empty list takes the same route as Empty and
                    // ends in onEmptyPurchasesLoaded.
                    if (result.result.isEmpty()) {
                        paymentStep.value = PaymentStep.EMPTY_PURCHASES_LOADED
                        onEmptyPurchasesLoaded()
                    } else {
                        paymentStep.value = PaymentStep.PURCHASES_LOADED
                        onPurchasesLoaded(result.result)
                    }
                }
                is SweatResult.Empty -> {
                    paymentStep.value = PaymentStep.EMPTY_PURCHASES_LOADED
                    onEmptyPurchasesLoaded()
                }
                is SweatResult.Error -> {
                    // paymentStep is not changed here, so it still reads PURCHASES_LOADING.
                    onPurchaseLoadError()
                }
                // loadPurchases answers only with a final result.
                is SweatResult.Loading -> Unit
            }
        }
    }

    /**
     * Called only with a non-empty list.
     */
    abstract fun onPurchasesLoaded(purchases: List<Purchase>)
    abstract fun onEmptyPurchasesLoaded()
    abstract fun onPurchaseLoadError()
}
