package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import com.android.billingclient.api.ProductDetails

/**
 * returns the first phase with priceAmountMicros above 0 that is not the last one; prices 0, 499,
 * 999 give the 499 phase
 */
fun ProductDetails.SubscriptionOfferDetails.findIntroPricingPhase() : ProductDetails.PricingPhase? {
    val pricingPhases = this.pricingPhases.pricingPhaseList!!
    pricingPhases.forEachIndexed { index, pricingPhase ->
        if (pricingPhase.priceAmountMicros > 0L && index < pricingPhases.size - 1) { //if the price is > 0, and not base plan
            return pricingPhase
        }
    }

    return null
}
