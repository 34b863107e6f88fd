package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import app.format.g_2
import app.format.i_2

/**
 * returns the first phase with b above 0 that is not the last one; b values 0, 499, 999 give the
 * 499 phase
 */
fun i_2.findIntroPricingPhase() : g_2? {
    val pricingPhases = d.a!!
    pricingPhases.forEachIndexed { index, pricingPhase ->
        if (pricingPhase.b > 0L && index < pricingPhases.size - 1) { //if the price is > 0, and not base plan
            return pricingPhase
        }
    }

    return null
}
