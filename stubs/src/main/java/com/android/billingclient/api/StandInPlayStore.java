/*
 * Part of the stand-in for Google Play Billing (com.android.billingclient:billing); not a class of
 * the library. It plays the Play Store's side for BillingClient and for the old in-app billing
 * service (com.android.vending.billing.IInAppBillingService): a small catalogue of the subscription
 * products the app asks for, with plain US-dollar prices, and the purchases that the account owns.
 * The catalogue has two parts: SKUs with their SkuDetails JSON (querySkuDetailsAsync), and products
 * with base plans and offers, with their ProductDetails JSON (queryProductDetailsAsync).
 *
 * The account owns nothing until a test calls BillingClient.grantPurchaseForTest(productId). Such a
 * purchase is then returned by purchase queries, and the next billing flow for that product
 * completes with it. Its fields:
 *
 *   orderId        "GPA.dddd-dddd-dddd-ddddd" (random digits)
 *   purchaseTime   milliseconds since the epoch, when it was granted
 *   purchaseToken  "stubtoken." + b64(payload) + "." + b64(HMAC-SHA256(KEY, payload))
 *                  payload = orderId + "|" + productId + "|" + packageName + "|" + purchaseTime
 *                  (UTF-8), b64 = URL-safe Base64 without padding, KEY = UTF-8 of SIGNING_KEY
 *   original JSON  {"orderId":…,"packageName":…,"productId":…,"purchaseTime":…,"purchaseState":0,
 *                   "purchaseToken":…,"quantity":1,"autoRenewing":true,"acknowledged":false,
 *                   "developerPayload":""}   (acknowledged turns true once acknowledged; when a
 *                   billing flow returned it, "obfuscatedAccountId" and "obfuscatedProfileId" as
 *                   the flow gave them)
 *   signature      standard Base64 (with padding) of HMAC-SHA256(KEY, original JSON as UTF-8)
 *
 * A server checks a receipt (order id, product id, token) by recomputing the token's HMAC over its
 * payload and comparing the payload's order id and product id with the receipt's.
 */
package com.android.billingclient.api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StandInPlayStore {

    /** The key of the purchase tokens' and signatures' HMAC; the replacement server uses it too. */
    public static final String SIGNING_KEY = "stubs-play-billing-v1";

    private static final String TOKEN_PREFIX = "stubtoken";
    private static final long MONTHLY = 19_990_000L;
    private static final long QUARTERLY = 47_990_000L;
    private static final long HALF_YEARLY = 79_990_000L;
    private static final long YEARLY = 119_990_000L;
    /** A free week, as an offer's first pricing phase. */
    private static final Phase FREE_WEEK = phase(0L, "P1W", 1);

    /** Product id to its details JSON. */
    private static final Map<String, String> CATALOGUE = new LinkedHashMap<>();
    /** Product id to its product details JSON, with base plans and offers. */
    private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();
    private static final List<Grant> GRANTS = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        subscription("com.sweat.iap.month", "P1M", MONTHLY, null);
        subscription("com.evvenix.iap.standard.v1", "P1M", MONTHLY, null);
        subscription("com.samplefit.iap.standard.v1", "P1M", MONTHLY, null);
        subscription("com.sweat.iap.month.twelveweekchallenge", "P1M", MONTHLY, null);
        subscription("sweat_full_access_subscription", "P1M", MONTHLY, null);
        subscription("com.evvenix.iap.seven_day_trial.v1", "P1M", MONTHLY, "P7D");
        subscription("com.samplefit.iap.seven_day_trial.v1", "P1M", MONTHLY, "P7D");
        subscription("sweat_monthly_seven_day_trial_subscription_v2", "P1M", MONTHLY, "P7D");
        subscription("com.sweat.iap.month.trial.pt.aug21", "P1M", MONTHLY, "P7D");
        subscription("com.sweat.iap.month.trial.30discount", "P1M", 13_990_000L, "P7D");
        subscription("com.evvenix.iap.month.trial.50discount", "P1M", 9_990_000L, "P7D");
        subscription("com.samplefit.iap.month.trial.50discount", "P1M", 9_990_000L, "P7D");
        subscription("com.sweat.iap.month.trial.50discount", "P1M", 9_990_000L, "P7D");
        subscription("com.sweat.iap.month.14_day_trial", "P1M", MONTHLY, "P14D");
        subscription("com.sweat.iap.month.14_day_trial.bigmac", "P1M", MONTHLY, "P14D");
        subscription("com.sweat.iap.month.14_day_trial.30discount", "P1M", 13_990_000L, "P14D");
        subscription("com.evvenix.iap.one_month_trial.v1", "P1M", MONTHLY, "P1M");
        subscription("com.samplefit.iap.one_month_trial.v1", "P1M", MONTHLY, "P1M");
        subscription("com.evvenix.iap.one_month_trial.30discount", "P1M", 13_990_000L, "P1M");
        subscription("com.samplefit.iap.one_month_trial.30discount", "P1M", 13_990_000L, "P1M");
        subscription("com.sweat.iap.month.30discount", "P1M", 13_990_000L, null);
        subscription("com.evvenix.iap.month.50discount", "P1M", 9_990_000L, null);
        subscription("com.samplefit.iap.month.50discount", "P1M", 9_990_000L, null);
        subscription("com.sweat.iap.month.50discount", "P1M", 9_990_000L, null);
        introductory("com.sweat.iap.month.one_dollar_first_month", "P1M", MONTHLY, 1_000_000L, "P1M", 1);
        introductory("com.sweat.iap.month.one_dollar_three_month", "P1M", MONTHLY, 1_000_000L, "P1M", 3);
        subscription("com.evvenix.iap.quarter.v1", "P3M", QUARTERLY, null);
        subscription("com.samplefit.iap.quarter.v1", "P3M", QUARTERLY, null);
        subscription("com.sweat.iap.quarter.30discount", "P3M", 33_590_000L, null);
        subscription("com.evvenix.iap.halfyear.discount.test", "P6M", HALF_YEARLY, null);
        subscription("com.samplefit.iap.halfyear.discount.test", "P6M", HALF_YEARLY, null);
        subscription("sweat_year_subscription_v2", "P1Y", YEARLY, null);
        subscription("com.evvenix.iap.oneyear.50discount", "P1Y", 59_990_000L, null);
        subscription("com.samplefit.iap.oneyear.50discount", "P1Y", 59_990_000L, null);
        subscription("com.evvenix.iap.oneyear.discount.test", "P1Y", 83_990_000L, null);
        subscription("com.sweat.iap.oneyear.33discount", "P1Y", 79_990_000L, null);
        introductory("com.sweat.iap.oneyear.one_dollar_three_month", "P1Y", YEARLY, 1_000_000L, "P3M", 1);

        product("com.examplecoach.iap.standard.v1",
                plan("p1m", "P1M", MONTHLY));
        product("com.examplecoach.iap.seven_day_trial.v1",
                plan("p1m", "P1M", MONTHLY,
                        offer("freetrial", FREE_WEEK),
                        offer("bau-monthly-7-day-free-trial", FREE_WEEK),
                        offer("monthly-7-day-trial-25-percent-off-for-6-months", FREE_WEEK, phase(14_990_000L, "P1M", 6)),
                        offer("monthly-25-percent-off-for-6-months", phase(14_990_000L, "P1M", 6))));
        product("com.examplecoach.iap.oneyear.50discount",
                plan("p1y", "P1Y", 59_990_000L,
                        offer("yearly-25-percent-off-for-12-months", phase(44_990_000L, "P1Y", 1))));
        product("fitapp_sales_and_promotions",
                plan("monthly-50-percent-off", "P1M", 9_990_000L),
                plan("monthly-50-percent-off-with-7-day-trial", "P1M", 9_990_000L),
                plan("yearly-33-percent-off", "P1Y", 79_990_000L),
                plan("yearly-33-percent-off-with-7-day-trial", "P1Y", 79_990_000L),
                plan("cyber-sale-monthly", "P1M", MONTHLY,
                        offer("7-day-trial-6-month-50-percent-off", FREE_WEEK, phase(9_990_000L, "P1M", 6)),
                        offer("6-month-50-percent-off", phase(9_990_000L, "P1M", 6))),
                plan("cyber-sale-yearly", "P1Y", YEARLY,
                        offer("12-month-33-percent-off", phase(79_990_000L, "P1Y", 1))),
                plan("monthly-50-percent-off-2026-prices", "P1M", 10_990_000L,
                        offer("monthly-50-percent-off-2026-prices-7-day-trial", FREE_WEEK)),
                plan("yearly-33-percent-off-2026-prices", "P1Y", 87_990_000L));
        product("fitapp_33_percent_off_sale",
                plan("monthly-33-percent-off-sale", "P1M", 13_390_000L,
                        offer("monthly-33-percent-off-sale-7-day-trial", FREE_WEEK)),
                plan("annual-33-percent-off-sale", "P1Y", 79_990_000L));
        product("fitapp_25_percent_off_sale",
                plan("monthly-25-percent-off-sale", "P1M", 14_990_000L,
                        offer("monthly-25-percent-off-sale-7-day-trial", FREE_WEEK)),
                plan("annual-25-percent-off-sale", "P1Y", 89_990_000L));
        product("com.fitapp.iap.month.one_dollar_three_month",
                plan("p1m", "P1M", MONTHLY,
                        offer("introprice", phase(1_000_000L, "P1M", 3))));
        product("com.fitapp.iap.oneyear.one_dollar_three_month",
                plan("p1y", "P1Y", YEARLY,
                        offer("introprice", phase(1_000_000L, "P3M", 1))));
    }

    private StandInPlayStore() {
    }

    private static void subscription(String productId, String period, long priceMicros, String freeTrialPeriod) {
        JSONObject json = details(productId, period, priceMicros);
        try {
            if (freeTrialPeriod != null) {
                json.put("freeTrialPeriod", freeTrialPeriod);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        CATALOGUE.put(productId, json.toString());
    }

    private static void introductory(String productId, String period, long priceMicros,
                                     long introMicros, String introPeriod, int introCycles) {
        JSONObject json = details(productId, period, priceMicros);
        try {
            json.put("introductoryPrice", price(introMicros));
            json.put("introductoryPriceAmountMicros", introMicros);
            json.put("introductoryPricePeriod", introPeriod);
            json.put("introductoryPriceCycles", introCycles);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        CATALOGUE.put(productId, json.toString());
    }

    private static JSONObject details(String productId, String period, long priceMicros) {
        String name;
        switch (period) {
            case "P3M":
                name = "Quarterly membership";
                break;
            case "P6M":
                name = "Half-yearly membership";
                break;
            case "P1Y":
                name = "Yearly membership";
                break;
            default:
                name = "Monthly membership";
                break;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            json.put("type", BillingClient.SkuType.SUBS);
            json.put("title", name);
            json.put("name", name);
            json.put("description", name);
            json.put("price", price(priceMicros));
            json.put("price_amount_micros", priceMicros);
            json.put("price_currency_code", "USD");
            json.put("subscriptionPeriod", period);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** A pricing phase: a price charged every period, cycles times (0: for as long as it renews). */
    private static final class Phase {
        final long micros;
        final String period;
        final int cycles;

        Phase(long micros, String period, int cycles) {
            this.micros = micros;
            this.period = period;
            this.cycles = cycles;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("priceAmountMicros", micros);
            json.put("priceCurrencyCode", "USD");
            json.put("formattedPrice", micros == 0L ? "Free" : price(micros));
            json.put("billingPeriod", period);
            json.put("recurrenceMode", cycles == 0 ? 1 : 2);
            json.put("billingCycleCount", cycles);
            return json;
        }
    }

    /** An offer on a base plan: its phases come before the base plan's own price. */
    private static final class Offer {
        final String offerId;
        final Phase[] phases;

        Offer(String offerId, Phase[] phases) {
            this.offerId = offerId;
            this.phases = phases;
        }
    }

    /** A base plan: its price every period, and the offers on it. */
    private static final class Plan {
        final String basePlanId;
        final Phase price;
        final Offer[] offers;

        Plan(String basePlanId, Phase price, Offer[] offers) {
            this.basePlanId = basePlanId;
            this.price = price;
            this.offers = offers;
        }
    }

    private static Phase phase(long micros, String period, int cycles) {
        return new Phase(micros, period, cycles);
    }

    private static Offer offer(String offerId, Phase... phases) {
        return new Offer(offerId, phases);
    }

    private static Plan plan(String basePlanId, String period, long priceMicros, Offer... offers) {
        return new Plan(basePlanId, phase(priceMicros, period, 0), offers);
    }

    /**
     * A subscription product: one entry per base plan (no offer id, its price its only phase) and
     * one per offer (the offer's phases, then the base plan's price), each with its offer token.
     */
    private static void product(String productId, Plan... plans) {
        Plan first = plans[0];
        String name = details(productId, first.price.period, first.price.micros).optString("name");
        try {
            JSONArray entries = new JSONArray();
            for (Plan plan : plans) {
                entries.put(entry(productId, plan, null));
                for (Offer offer : plan.offers) {
                    entries.put(entry(productId, plan, offer));
                }
            }
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("type", BillingClient.ProductType.SUBS);
            json.put("title", name);
            json.put("name", name);
            json.put("description", name);
            json.put("subscriptionOfferDetails", entries);
            PRODUCTS.put(productId, json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject entry(String productId, Plan plan, Offer offer) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("basePlanId", plan.basePlanId);
        JSONArray phases = new JSONArray();
        if (offer != null) {
            json.put("offerId", offer.offerId);
            for (Phase phase : offer.phases) {
                phases.put(phase.toJson());
            }
        }
        phases.put(plan.price.toJson());
        String key = productId + "|" + plan.basePlanId + "|" + (offer == null ? "" : offer.offerId);
        json.put("offerIdToken", Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        json.put("pricingPhases", phases);
        json.put("offerTags", new JSONArray());
        return json;
    }

    private static String price(long micros) {
        return String.format(Locale.US, "$%d.%02d", micros / 1_000_000L, (micros % 1_000_000L) / 10_000L);
    }

    /** The details JSON of a product of that type, or null when the catalogue has no such product. */
    public static synchronized String skuDetailsJson(String productId, String skuType) {
        String json = CATALOGUE.get(productId);
        return json != null && skuType.equals(BillingClient.SkuType.SUBS) ? json : null;
    }

    /** The product details JSON of a product of that type, or null when the catalogue has no such product. */
    public static synchronized String productDetailsJson(String productId, String productType) {
        String json = PRODUCTS.get(productId);
        return json != null && productType.equals(BillingClient.ProductType.SUBS) ? json : null;
    }

    /** The purchases of that type that the account owns, for the app with that package name. */
    public static synchronized List<Purchase> ownedPurchases(String packageName, String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        if (skuType.equals(BillingClient.SkuType.SUBS)) {
            for (Grant grant : GRANTS) {
                purchases.add(grant.toPurchase(packageName));
            }
        }
        return purchases;
    }

    static synchronized void grant(String productId) {
        String orderId = String.format(Locale.US, "GPA.%04d-%04d-%04d-%05d", RANDOM.nextInt(10_000),
                RANDOM.nextInt(10_000), RANDOM.nextInt(10_000), RANDOM.nextInt(100_000));
        GRANTS.add(new Grant(productId, orderId, System.currentTimeMillis()));
    }

    /** The granted purchase of that product that no billing flow has returned yet, or null. */
    static synchronized Purchase takeForBillingFlow(String packageName, String productId) {
        return takeForBillingFlow(packageName, productId, null, null);
    }

    /**
     * As takeForBillingFlow(packageName, productId); the purchase keeps the account and profile ids
     * that the flow gave (either may be null).
     */
    static synchronized Purchase takeForBillingFlow(String packageName, String productId,
                                                    String obfuscatedAccountId, String obfuscatedProfileId) {
        for (Grant grant : GRANTS) {
            if (grant.productId.equals(productId) && !grant.returnedByFlow) {
                grant.returnedByFlow = true;
                grant.obfuscatedAccountId = obfuscatedAccountId;
                grant.obfuscatedProfileId = obfuscatedProfileId;
                return grant.toPurchase(packageName);
            }
        }
        return null;
    }

    /** A plan change ends the purchase it replaces. */
    static synchronized void endPurchase(String purchaseToken) {
        for (int i = 0; i < GRANTS.size(); i++) {
            if (purchaseToken.equals(GRANTS.get(i).token)) {
                GRANTS.remove(i);
                return;
            }
        }
    }

    /** Marks the purchase acknowledged; false when the account owns no purchase with that token. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (Grant grant : GRANTS) {
            if (purchaseToken.equals(grant.token)) {
                grant.acknowledged = true;
                return true;
            }
        }
        return false;
    }

    private static String hmacBase64(byte[] data, int base64Flags) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data), base64Flags);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A purchase the account owns. Its package name, and so its token, is fixed when first shown. */
    private static final class Grant {
        final String productId;
        final String orderId;
        final long purchaseTime;
        String packageName;
        String token;
        boolean acknowledged;
        boolean returnedByFlow;
        String obfuscatedAccountId;
        String obfuscatedProfileId;

        Grant(String productId, String orderId, long purchaseTime) {
            this.productId = productId;
            this.orderId = orderId;
            this.purchaseTime = purchaseTime;
        }

        Purchase toPurchase(String forPackageName) {
            if (packageName == null) {
                packageName = forPackageName;
                int urlSafe = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
                byte[] payload = (orderId + "|" + productId + "|" + packageName + "|" + purchaseTime)
                        .getBytes(StandardCharsets.UTF_8);
                token = TOKEN_PREFIX + "." + Base64.encodeToString(payload, urlSafe) + "." + hmacBase64(payload, urlSafe);
            }
            try {
                JSONObject json = new JSONObject();
                json.put("orderId", orderId);
                json.put("packageName", packageName);
                json.put("productId", productId);
                json.put("purchaseTime", purchaseTime);
                json.put("purchaseState", 0);
                json.put("purchaseToken", token);
                json.put("quantity", 1);
                json.put("autoRenewing", true);
                json.put("acknowledged", acknowledged);
                json.put("developerPayload", "");
                if (obfuscatedAccountId != null) {
                    json.put("obfuscatedAccountId", obfuscatedAccountId);
                }
                if (obfuscatedProfileId != null) {
                    json.put("obfuscatedProfileId", obfuscatedProfileId);
                }
                String originalJson = json.toString();
                String signature = hmacBase64(originalJson.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                return new Purchase(originalJson, signature);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
