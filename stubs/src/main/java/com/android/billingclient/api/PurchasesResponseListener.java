/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. Hears the
 * purchases that BillingClient.queryPurchasesAsync found; the list is empty on failure.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
