/*
 * Lets a failed payment flow be started again with a given, possibly null, activity.
 */
package com.evvenix.sweatwithkayla.payment.viewmodel

import android.app.Activity

interface RetryableProcess {
    fun retry(activity: Activity?)
}
