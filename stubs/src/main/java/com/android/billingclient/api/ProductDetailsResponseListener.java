/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. Hears the
 * product details that BillingClient.queryProductDetailsAsync found, in the form of billing 8.
 */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}
