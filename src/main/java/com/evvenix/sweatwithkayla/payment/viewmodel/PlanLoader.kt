/*
 * Loads the purchasable plans only after a Google Play connection succeeds, and reports the
 * outcome through the three abstract callbacks that a subclass implements. A call to load first
 * reports the start, then hands the Activity to a one-off GooglePlayConnector. On connection,
 * loadPlans runs in the shared coroutine scope and moves the shared paymentStep from PLAN_LOADING
 * to PLAN_LOADED on success. Retrying repeats the whole sequence, including the connection.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import android.app.Activity
import com.evvenix.sweatwithkayla.payment.repository.PaymentRepository
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentError
import com.evvenix.sweatwithkayla.payment.viewmodel.PaymentViewModel.PaymentStep
import com.evvenix.sweatwithkayla.subscription.GooglePlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class PlanLoader(
    private val coroutineScope: CoroutineScope,
    private val paymentRepository: PaymentRepository
) : RetryableProcess {
    fun load(activity: Activity?) {
        onPlansLoadStart()
        // A new connector is built on each call, so no connection state is kept between loads or
        // retries.
        object : GooglePlayConnector(coroutineScope, paymentRepository) {
            override fun onGooglePlayConnected(activity: Activity) {
                loadPlans()
            }

            override fun onGooglePlayConnectError() {
                onPlansLoadError(PaymentError.GOOGLE_PLAY_CONNECT_ERROR)
            }
        }.connectGooglePlay(activity)
    }

    private fun loadPlans() {
        coroutineScope.launch {
            // On failure only onPlansLoadError runs, and paymentStep is left at PLAN_LOADING.
            paymentStep.value = PaymentStep.PLAN_LOADING
            paymentRepository.loadPlans().apply {
                if (isSuccess) {
                    paymentStep.value = PaymentStep.PLAN_LOADED
                    // The plans are read from the repository's plans property, not from the load
                    // result, once the load has reported success.
                    onPlansLoaded(paymentRepository.plans)
                } else {
                    onPlansLoadError(PaymentError.PLAN_LOAD_ERROR)
                }
            }
        }
    }

    override fun retry(activity: Activity?) {
        load(activity)
    }

    abstract fun onPlansLoaded(plans: List<GooglePlan>)
    abstract fun onPlansLoadStart()
    abstract fun onPlansLoadError(error: PaymentError)
}
