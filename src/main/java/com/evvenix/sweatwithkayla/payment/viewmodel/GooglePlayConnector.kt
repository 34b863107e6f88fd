/*
 * Connects to Google Play through PaymentRepository on the given coroutine scope and reports the
 * outcome to subclass hooks. Progress goes to the top-level paymentStep LiveData:
 * GOOGLE_PLAY_CONNECTING first, then GOOGLE_PLAY_CONNECTED on success. A null activity and a
 * failed connect result both end in onGooglePlayConnectError.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import android.app.Activity

import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentStep.GOOGLE_PLAY_CONNECTED
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentStep.GOOGLE_PLAY_CONNECTING

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class GooglePlayConnector(
    private val coroutineScope: CoroutineScope,
    private val paymentRepository: PaymentRepository
) {

    abstract fun onGooglePlayConnectError()
    abstract fun onGooglePlayConnected(activity: Activity)

    /**
     * A screen that is already gone (no activity) can't connect, which counts as an error.
     */
    fun connectGooglePlay(activity: Activity?) {
        if (activity == null) {
            onGooglePlayConnectError()
            return
        }
        coroutineScope.launch {
            paymentStep.value = GOOGLE_PLAY_CONNECTING
            // Suspends until the repository returns a Result; only isSuccess is checked, so the
            // failure cause is dropped.
            val result = paymentRepository.connect(activity)
            if (result.isSuccess) {
                paymentStep.value = GOOGLE_PLAY_CONNECTED
                onGooglePlayConnected(activity)
            } else {
                onGooglePlayConnectError()
            }
        }
    }
}
