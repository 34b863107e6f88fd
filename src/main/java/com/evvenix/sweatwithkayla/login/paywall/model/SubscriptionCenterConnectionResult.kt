/*
 * Records whether the subscription center connection succeeded, with factories for either outcome.
 */
package com.evvenix.sweatwithkayla.login.paywall.model

data class SubscriptionCenterConnectionResult(val isSuccess: Boolean) {

    companion object {
        fun success() = SubscriptionCenterConnectionResult(isSuccess = true)
        fun failed() = SubscriptionCenterConnectionResult(isSuccess = false)
    }
}
