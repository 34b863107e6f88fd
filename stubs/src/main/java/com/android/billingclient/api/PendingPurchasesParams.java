/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. Which
 * kinds of product the app can take pending purchases for.
 */
package com.android.billingclient.api;

public final class PendingPurchasesParams {

    private final boolean enabledForOneTimeProducts;

    private PendingPurchasesParams(boolean enabledForOneTimeProducts) {
        this.enabledForOneTimeProducts = enabledForOneTimeProducts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    boolean isEnabledForOneTimeProducts() {
        return enabledForOneTimeProducts;
    }

    public static final class Builder {
        private boolean enabledForOneTimeProducts;

        private Builder() {
        }

        public Builder enableOneTimeProducts() {
            this.enabledForOneTimeProducts = true;
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams(enabledForOneTimeProducts);
        }
    }
}
