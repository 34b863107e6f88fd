/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. Hears how
 * BillingClient.acknowledgePurchase ends.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
