/*
 * Sends a purchase's receipt to the repository and then, unless uploadReceiptOnly is set,
 * acknowledges the purchase, updating the shared paymentStep and reporting through the abstract
 * callbacks. The two stages run in separate coroutines launched in the given scope. The purchase
 * and the stage that failed are stored, so retry can resume at that stage without repeating a
 * stage that already succeeded. acknowledge must run first, because retry does nothing until both
 * stored values are set.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentError
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentStep
import com.evvenix.sweatwithkayla.utils.SweatResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class PurchaseAcknowledger(
    private val coroutineScope: CoroutineScope,
    private val paymentRepository: PaymentRepository,
    private val uploadReceiptOnly: Boolean = false
) : RetryableProcess {
    /**
     * Set by acknowledge and reused by retry.
     */
    lateinit var purchase: Purchase
    /**
     * Records only RECEIPT_UPLOAD_ERROR or PURCHASE_ACKNOWLEDGE_ERROR. RECEIPT_UNAVAILABLE is
     * reported but not stored, so any stage recorded earlier stays in place.
     */
    lateinit var paymentLogInError: PaymentError

    fun acknowledge(purchase: Purchase) {
        this.purchase = purchase
        uploadReceipt(purchase)
    }

    private fun uploadReceipt(purchase: Purchase) {
        coroutineScope.launch {
            // This runs again whenever retry resumes at the upload stage, but not when it resumes
            // at the acknowledge stage.
            onPurchaseAcknowledgeStart()
            val result = paymentRepository.uploadReceipt(purchase)
            when (result) {
                is SweatResult.Success -> {
                    // With uploadReceiptOnly set, the purchase counts as acknowledged once the
                    // receipt upload succeeds, and the repository's acknowledgePurchase is not
                    // called.
                    if (uploadReceiptOnly) {
                        paymentStep.value = PaymentStep.PURCHASE_ACKNOWLEDGED
                        onPurchaseAcknowledged(purchase)
                    } else {
                        acknowledgePurchase(purchase)
                    }
                }
                is SweatResult.Empty -> handleDefaultError()
                is SweatResult.Error -> {
                    // Error code 5004 is reported as an unavailable receipt
                    if (result.errorCode == 5004) {
                        onPurchaseAcknowledgeError(PaymentError.RECEIPT_UNAVAILABLE)
                    } else {
                        handleDefaultError()
                    }
                }
                // uploadReceipt answers only with a final result.
                is SweatResult.Loading -> Unit
            }
        }
    }

    /**
     * The error callback runs before the stage is recorded. A retry called synchronously from
     * inside that callback sees the earlier value, or none at all on a first failure.
     */
    private fun handleDefaultError() {
        onPurchaseAcknowledgeError(PaymentError.RECEIPT_UPLOAD_ERROR)
        paymentLogInError = PaymentError.RECEIPT_UPLOAD_ERROR
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        coroutineScope.launch {
            paymentStep.value = PaymentStep.PURCHASE_ACKNOWLEDGING
            paymentRepository.acknowledgePurchase(purchase).apply {
                if (isSuccess) {
                    paymentStep.value = PaymentStep.PURCHASE_ACKNOWLEDGED
                    onPurchaseAcknowledged(purchase)
                } else {
                    onPurchaseAcknowledgeError(PaymentError.PURCHASE_ACKNOWLEDGE_ERROR)
                    paymentLogInError = PaymentError.PURCHASE_ACKNOWLEDGE_ERROR
                }
            }
        }
    }

    override fun retry(activity: Activity?) {
        // For example, before any recorded failure paymentLogInError is uninitialized, so this
        // check fails and retry does nothing.
        if (::paymentLogInError.isInitialized && ::purchase.isInitialized) {
            when (paymentLogInError) {
                PaymentError.RECEIPT_UPLOAD_ERROR -> {
                    uploadReceipt(purchase)
                }
                PaymentError.PURCHASE_ACKNOWLEDGE_ERROR -> {
                    acknowledgePurchase(purchase)
                }
                else -> {
                    // Do Nothing
                }
            }
        }
    }

    abstract fun onPurchaseAcknowledged(purchase: Purchase)
    abstract fun onPurchaseAcknowledgeStart()
    abstract fun onPurchaseAcknowledgeError(paymentError: PaymentError)
}
