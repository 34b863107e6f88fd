/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. Hears how
 * BillingClient.startConnection ends.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
