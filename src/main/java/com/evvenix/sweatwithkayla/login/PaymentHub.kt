/*
 * Chooses between starting payment and starting onboarding, and reports the outcome through a
 * LiveData of statuses. When the activity-based trial test is active, it calls the start-browsing
 * endpoint and moves through PROCESSING to START_ONBOARDING or FAIL. Otherwise it reports
 * START_PAYMENT at once. Callers observe the returned LiveData, which is the same instance for
 * every call on one hub.
 */
package com.evvenix.sweatwithkayla.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvenix.sweatwithkayla.SweatActivity
import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.activityBasedTrial
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.network.Apis
import com.evvenix.sweatwithkayla.utils.NetworkUtils
import com.evvenix.sweatwithkayla.network.SweatCall
import com.evvenix.sweatwithkayla.network.SweatCallback

class PaymentHub {

    enum class Status {
        PROCESSING,
        START_PAYMENT,
        START_ONBOARDING,
        FAIL
    }

    private val status: MutableLiveData<Status> = MutableLiveData()

    fun route(sweatActivity: SweatActivity): LiveData<Status> {
        if(activityBasedTrial.isTestActive()){
            startBrowsing(sweatActivity)
        }
        else {
            status.value = Status.START_PAYMENT
        }
        return status
    }

    /**
     * Status changes follow the call's callbacks, so observers can see PROCESSING before the final
     * START_ONBOARDING or FAIL.
     */
    private fun startBrowsing(sweatActivity: SweatActivity) {
        SweatCall(sweatActivity, NetworkUtils.getRetrofit().create(Apis.Users::class.java).startBrowsing(), null).makeCall(object : SweatCallback<Void> {
            override fun onCallStart() {
                status.value = Status.PROCESSING
            }

            override fun onCallSuccess(result: Void?) {
                status.value = Status.START_ONBOARDING
            }

            override fun onCallError(error: ApiError) {
                status.value = Status.FAIL
            }
        })
    }
}
