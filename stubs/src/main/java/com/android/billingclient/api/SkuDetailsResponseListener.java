/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. Hears the
 * product details that BillingClient.querySkuDetailsAsync found; the list is null on failure.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
