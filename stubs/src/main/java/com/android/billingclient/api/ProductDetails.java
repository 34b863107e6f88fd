/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing); see BillingClient. The
 * details of one product, kept as the JSON that Play sends: for a subscription, one entry per base
 * plan and one per offer on a base plan, each with its offer token and its pricing phases (the
 * base plan's own price last).
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    private final String jsonString;
    private final JSONObject parsedJson;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String jsonString) throws JSONException {
        this.jsonString = jsonString;
        this.parsedJson = new JSONObject(jsonString);
        if (parsedJson.optString("productId").isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (parsedJson.optString("type").isEmpty()) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        JSONArray offers = parsedJson.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            List<SubscriptionOfferDetails> list = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                list.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
            subscriptionOfferDetails = Collections.unmodifiableList(list);
        }
    }

    public String getProductId() {
        return parsedJson.optString("productId");
    }

    public String getProductType() {
        return parsedJson.optString("type");
    }

    public String getTitle() {
        return parsedJson.optString("title");
    }

    public String getName() {
        return parsedJson.optString("name");
    }

    public String getDescription() {
        return parsedJson.optString("description");
    }

    /** The base plans and offers of a subscription; null for a one-time product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + jsonString + "'}";
    }

    /** One base plan, or one offer on a base plan. */
    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            this.basePlanId = json.getString("basePlanId");
            String offer = json.optString("offerId");
            this.offerId = offer.isEmpty() ? null : offer;
            this.offerToken = json.getString("offerIdToken");
            this.pricingPhases = new PricingPhases(json.getJSONArray("pricingPhases"));
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        /** The offer id, or null when this entry is the base plan itself. */
        public String getOfferId() {
            return offerId;
        }

        /** What BillingFlowParams.ProductDetailsParams.Builder.setOfferToken takes to buy this entry. */
        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    /** The pricing phases of an entry, in the order they are charged. */
    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(JSONArray json) throws JSONException {
            List<PricingPhase> list = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                list.add(new PricingPhase(json.getJSONObject(i)));
            }
            this.pricingPhaseList = Collections.unmodifiableList(list);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /** A price charged every billing period, a number of times or for as long as it renews. */
    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        PricingPhase(JSONObject json) {
            this.formattedPrice = json.optString("formattedPrice");
            this.priceAmountMicros = json.optLong("priceAmountMicros");
            this.priceCurrencyCode = json.optString("priceCurrencyCode");
            this.billingPeriod = json.optString("billingPeriod");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        /** An ISO 8601 period, such as P1W, P1M or P1Y. */
        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
