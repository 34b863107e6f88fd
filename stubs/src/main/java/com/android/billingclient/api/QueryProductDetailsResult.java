/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, billing 8); see BillingClient.
 * What BillingClient.queryProductDetailsAsync found.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class QueryProductDetailsResult {

    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = Collections.unmodifiableList(productDetailsList);
    }

    /** The details of the asked-for products that the store has; empty on failure. */
    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
