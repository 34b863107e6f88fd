/*
 * Scans a billing purchase list for the first purchase that belongs to this app and reports its
 * state through one of four abstract callbacks. It updates the shared paymentStep value before
 * each callback. process is the entry point, and processPurchase splits the PURCHASED case into
 * unacknowledged and acknowledged. Every call to process ends in exactly one callback.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import com.android.billingclient.api.Purchase
import com.evvenix.sweatwithkayla.subscription.GooglePlan

abstract class PurchasesProcessor(private val packageName: String?) {

    /**
     * Purchases whose packageName differs from the constructor's are skipped. When plan is
     * non-null, only PURCHASED entries whose sku equals plan.id (ignoring case) count, so a
     * pending purchase for any sku still stops the scan. A null list, an empty list or a list with
     * nothing that qualifies ends at NO_PURCHASE_FOUND.
     */
    fun process(purchases: List<Purchase>?, plan: GooglePlan?) {
        paymentStep.value = PaymentViewModel.PaymentStep.PURCHASE_PROCESSING
        if (purchases != null) {
            for (purchase in purchases) {
                if (purchase.packageName != packageName) {
                    continue
                }
                // Purchase states other than PENDING and PURCHASED are passed over, and the loop
                // moves on.
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PENDING -> {
                        paymentStep.value = PaymentViewModel.PaymentStep.PENDING_PURCHASE_FOUND
                        onPendingPurchaseFound(purchase)
                        return
                    }
                    Purchase.PurchaseState.PURCHASED -> {
                        if (plan == null) {
                            if (processPurchase(purchase)) return
                        } else {
                            if (!purchase.sku.equals(plan.id, true)) {
                                continue
                            }
                            if (processPurchase(purchase)) return
                        }
                    }
                }
            }
        }
        paymentStep.value = PaymentViewModel.PaymentStep.NO_PURCHASE_FOUND
        onNoPurchaseFound()
    }

    /**
     * Returns true once a callback has been made, which tells process to stop. An acknowledged
     * purchase that is not auto-renewing returns false and the scan continues. For example, the
     * list [acknowledged non-renewing, unacknowledged] ends in onUnAcknowledgedPurchaseFound for
     * the second entry.
     */
    private fun processPurchase(purchase: Purchase): Boolean {
        if (!purchase.isAcknowledged) {
            paymentStep.value = PaymentViewModel.PaymentStep.UNACKNOWLEDGED_PURCHASE_FOUND
            // When debugPending is set, an unacknowledged purchase is reported as pending instead,
            // so paymentStep moves from UNACKNOWLEDGED_PURCHASE_FOUND to PENDING_PURCHASE_FOUND.
            return if (debugPending) {
                paymentStep.value = PaymentViewModel.PaymentStep.PENDING_PURCHASE_FOUND
                onPendingPurchaseFound(purchase)
                true
            } else {
                onUnAcknowledgedPurchaseFound(purchase)
                true
            }
        } else {
            if (purchase.isAutoRenewing) {
                paymentStep.value = PaymentViewModel.PaymentStep.ACKNOWLEDGED_PURCHASE_FOUND
                onAcknowledgedPurchaseFound(purchase)
                return true
            }
        }

        return false
    }

    abstract fun onNoPurchaseFound()

    abstract fun onUnAcknowledgedPurchaseFound(purchase: Purchase)

    abstract fun onAcknowledgedPurchaseFound(purchases: Purchase)

    abstract fun onPendingPurchaseFound(purchase: Purchase)
}
