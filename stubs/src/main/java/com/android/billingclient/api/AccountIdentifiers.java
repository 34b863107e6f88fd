/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. The
 * obfuscated account and profile ids that the app gave the billing flow of a purchase.
 */
package com.android.billingclient.api;

public final class AccountIdentifiers {

    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    /** The account id given to the billing flow, or null when none was. */
    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    /** The profile id given to the billing flow, or null when none was. */
    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
