package com.evvenix.sweatwithkayla.payment.model

/**
 *  Payment Callback Model hold the simple result of payment step
 */
data class PaymentCallback(val isSuccess: Boolean) {
    /**
     * Factories so callers write success() or failed() instead of passing a bare boolean.
     */
    companion object {
        fun success() = PaymentCallback(true)

        fun failed() = PaymentCallback(false)
    }
}
