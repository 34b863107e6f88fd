package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import com.android.billingclient.api.BillingClient
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.model.BillingProduct

/**
 * queries productIds as subscriptions once ready, so an empty list throws in queryProducts; not
 * connected reports code 2
 */
class LoadProductsStateCallback(
        private val productIds: List<String>,
        private val callback: BillingService.LoadProductsCallback
) : BillingService.StateCallback {

    override fun onReady(billingClient: BillingClient) {
        with(GoogleBillingClient) {
            billingClient.queryProducts(productIds) { billingResult, productDetailsList ->
                val responseCode = billingResult.responseCode
                // A response code of 0 is the billing library's OK. Any other code is mapped with
                // fallback 2, and the result's message is passed through unchanged.
                if (responseCode == 0) {
                    val products = ArrayList<BillingProduct>()
                    // One BillingProduct is built for each offer or base plan. A product with no
                    // offer list adds nothing, so an empty or offer-less result still reports
                    // success with an empty list.
                    for (productDetails in productDetailsList) {
                        val offerDetailsList = productDetails.subscriptionOfferDetails
                        if (offerDetailsList != null) {
                            for (offerDetails in offerDetailsList) {
                                val productId = productDetails.productId
                                // When there is no offer id, the base plan id is used.
                                val basePlanId = offerDetails.offerId ?: offerDetails.basePlanId
                                val pricingPhaseList = offerDetails.pricingPhases.pricingPhaseList
                                // The last pricing phase is the base plan's own price. If there is
                                // no phase, the amount is 0 and the phase strings are empty.
                                val lastPricingPhase = pricingPhaseList.lastOrNull()
                                val amountMicros = lastPricingPhase?.priceAmountMicros ?: 0L
                                val introPricing = offerDetails.findIntroPricingPhase()?.formattedPrice ?: ""
                                val introPeriod = offerDetails.findIntroPricingPhase()?.billingPeriod ?: ""
                                // The free phase is the first one priced at zero.
                                val freePhase = pricingPhaseList.firstOrNull { it.priceAmountMicros == 0L }
                                val freePeriod = freePhase?.billingPeriod ?: ""
                                val billingPeriod = lastPricingPhase?.billingPeriod ?: ""
                                val currency = lastPricingPhase?.priceCurrencyCode ?: ""
                                val formattedPrice = lastPricingPhase?.formattedPrice ?: ""

                                // Micros are divided by one million, so 9990000 micros becomes
                                // 9.99f.
                                products.add(
                                    BillingProduct(
                                        productId,
                                        basePlanId,
                                        amountMicros / 1E06f,
                                        introPricing,
                                        introPeriod,
                                        freePeriod,
                                        billingPeriod,
                                        currency,
                                        formattedPrice
                                    )
                                )
                            }
                        }
                    }
                    callback.onLoadProductsFinished(products)
                } else {
                    callback.onLoadProductsFinished(
                        GoogleBillingClient.mapErrorCode(responseCode, 2),
                        billingResult.debugMessage
                    )
                }
            }
        }
    }

    override fun onNotConnected() {
        callback.onLoadProductsFinished(
                2, ""
        )
    }
}
