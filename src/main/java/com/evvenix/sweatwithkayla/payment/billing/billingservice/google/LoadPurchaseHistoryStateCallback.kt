package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import app.fcm.params.c1_2
import com.google.android.gms.internal.play_billing.s_2
import com.google.android.gms.internal.play_billing.t0_2
import com.google.android.gms.internal.play_billing.w_2
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import app.format.l_2

/**
 * requests subs data once connected and reports through the listener; when not connected it
 * reports code 9 with an empty message directly
 */
class LoadPurchaseHistoryStateCallback(
        private val callback: BillingService.PurchaseHistoryCallback
) : BillingService.StateCallback {

    override fun onReady(billingClient: pc.a_2) {
        val listener: l_2 = c1_2(callback, 12)
        // throws ClassCastException if billingClient is not a pc.b_2
        val billingClientImpl = billingClient as pc.b_2
        // the listener gets the client's error result when the request could not be started
        if (pc.b_2.g(ji.a_2(billingClientImpl, listener, "subs"), 30000L, t0_2(21, billingClientImpl, listener),
                        billingClientImpl.h(), billingClientImpl.f()) == null) {
            val billingResult = billingClientImpl.k()
            billingClientImpl.s(25, 9, billingResult)
            s_2.b
            listener.d(billingResult, w_2.e)
        }
    }

    override fun onNotConnected() {
        callback.onLoadPurchaseHistoryFinished(
                9, ""
        )
    }
}
