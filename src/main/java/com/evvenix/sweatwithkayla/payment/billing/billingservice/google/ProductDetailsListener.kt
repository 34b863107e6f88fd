/*
 * Adapts a plain Kotlin callback to the billing library's product details listener. It hands on
 * the billing result and the query's product details list unchanged, matching the function type
 * that makePurchaseLambda returns.
 */
package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult

internal class ProductDetailsListener(
    private val listener: (BillingResult, List<ProductDetails>) -> Unit
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, queryResult: QueryProductDetailsResult) {
        listener.invoke(billingResult, queryResult.productDetailsList)
    }
}
