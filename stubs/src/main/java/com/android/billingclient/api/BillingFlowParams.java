/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. What
 * BillingClient.launchBillingFlow is to buy, and, for a plan change, the subscription it replaces.
 */
package com.android.billingclient.api;

public final class BillingFlowParams {

    public static final class ProrationMode {
        public static final int IMMEDIATE_WITHOUT_PRORATION = 3;

        private ProrationMode() {
        }
    }

    private final SkuDetails skuDetails;
    private final String oldSkuPurchaseToken;

    private BillingFlowParams(Builder builder) {
        this.skuDetails = builder.skuDetails;
        this.oldSkuPurchaseToken = builder.oldSkuPurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getOldSkuPurchaseToken() {
        return oldSkuPurchaseToken;
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private String oldSkuPurchaseToken;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** The subscription a plan change replaces, known by its purchase token. */
        public Builder setOldSku(String oldSku, String purchaseToken) {
            this.oldSkuPurchaseToken = purchaseToken;
            return this;
        }

        /** A plan change here always replaces the old subscription at once, whatever the mode. */
        public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            return new BillingFlowParams(this);
        }
    }
}
