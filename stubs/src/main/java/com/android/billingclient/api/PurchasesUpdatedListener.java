/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. Hears the
 * purchases that a billing flow made; purchases is null when there are none.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
