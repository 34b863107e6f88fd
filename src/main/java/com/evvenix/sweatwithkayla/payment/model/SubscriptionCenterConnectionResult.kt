/*
 * Wraps one success flag for a subscription-center connection attempt, built through the true and
 * false factories.
 */
package com.evvenix.sweatwithkayla.payment.model

data class SubscriptionCenterConnectionResult(val isSuccess: Boolean){
    companion object {
        fun success(): SubscriptionCenterConnectionResult{
            return SubscriptionCenterConnectionResult(true)
        }

        fun failed(): SubscriptionCenterConnectionResult{
            return SubscriptionCenterConnectionResult(false)
        }
    }


}
