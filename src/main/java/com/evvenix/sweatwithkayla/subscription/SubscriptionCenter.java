/*
 * Wraps the Play Billing client to connect to the store, query subscription details into a list of
 * plans, read existing purchases, launch the purchase flow and acknowledge purchases. It is held
 * as a single shared instance, restored from storage under the "googleplans" key on first access
 * and written back after each successful plan load. Callers should call connect before the other
 * operations, because each of them needs the billing client that connect builds. The results of a
 * purchase flow arrive through the PurchasesUpdatedListener callback and are passed to the
 * callback given to the most recent purchase call.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.evvenix.sweatwithkayla.login.paywall.PaywallEventLogging;
import com.evvenix.sweatwithkayla.utils.DataKeeper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the billing client's purchases listener in connect, so every purchase flow result
 * comes back through onPurchasesUpdated.
 */
public class SubscriptionCenter implements PurchasesUpdatedListener {

    /**
     * Fields marked transient are runtime-only connection state and callbacks; plans and
     * skuHistory are the data meant to be part of the stored copy.
     */
    private transient BillingClient billingClient;
    private transient boolean connected;
    private boolean connecting;
    /**
     * Replaced as a whole on each successful plan query; getPlans hands out this same list, so
     * holders of it see the update.
     */
    private List<GooglePlan> plans = new ArrayList<>();
    /**
     * Grows on every loadPurchases call and is never cleared here, so repeated calls can add the
     * same SKU more than once.
     */
    private List<String> skuHistory = new ArrayList<>();
    private transient PurchaseFlowCallback purchaseFlowCallback;
    private static transient SubscriptionCenter sInstance;

    /**
     * The first call prefers the stored copy, so plans and purchase history from an earlier
     * session are available before any query runs; only when nothing is stored does it start
     * empty.
     */
    public static SubscriptionCenter getInstance() {
        if (sInstance == null) {
            sInstance = DataKeeper.get("googleplans", SubscriptionCenter.class);
            if (sInstance == null) {
                sInstance = new SubscriptionCenter();
            }
        }
        return sInstance;
    }

    /**
     * Deletes only the stored copy; the instance already in memory, with its plans and history,
     * stays in use until the process ends.
     */
    public static void clear() {
        DataKeeper.clear("googleplans");
    }

    /**
     * A null activity returns without calling either callback, so the caller gets no result at all
     * in that case.
     */
    public void connect(Activity activity, final ConnectionCallback connectionCallback) {
        if (activity == null) {
            return;
        }

        // The client is built once and reused until disconnect clears it; enablePendingPurchases
        // is set because the billing library requires it before build.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        }
        // When the client is already connected, the callback fires at once, synchronously, and no
        // new connection is started.
        if (billingClient.isReady()) {
            if (connectionCallback != null) {
                connectionCallback.onConnected();
            }
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    connecting = false;
                    // Only an OK setup result counts as connected; any other response code goes to
                    // onFail.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        connected = true;
                        if (connectionCallback != null) {
                            connectionCallback.onConnected();
                        }
                    } else {
                        if (connectionCallback != null) {
                            connectionCallback.onFail();
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    connecting = false;
                    connected = false;
                }
            });
        }
    }

    public boolean isReady() {
        if(billingClient != null) {
            return billingClient.isReady();
        }
        return false;
    }

    /**
     * The client is released only when it is ready; on success the reference is cleared, so the
     * next connect builds a new client.
     */
    public void disconnect() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Returns a new mutable list on each call, so the overload of loadPlans that takes an old SKU
     * can append to it without changing later calls; it holds 19 product IDs and also serves as
     * the allow-list in loadPurchases.
     */
    private List<String> prepareSkuList() {
        List<String> skuList = new ArrayList<>();
        skuList.add("com.evvenix.iap.seven_day_trial.v1");
        skuList.add("com.sweat.iap.month.trial.pt.aug21");
        skuList.add("com.sweat.iap.month.trial.30discount");
        skuList.add("sweat_monthly_seven_day_trial_subscription_v2");
        skuList.add("com.evvenix.iap.month.trial.50discount");
        skuList.add("com.sweat.iap.month.14_day_trial");
        skuList.add("com.sweat.iap.month.14_day_trial.30discount");
        skuList.add("com.sweat.iap.month.14_day_trial.bigmac");
        skuList.add("com.evvenix.iap.standard.v1");
        skuList.add("com.sweat.iap.month.30discount");
        skuList.add("com.evvenix.iap.month.50discount");
        skuList.add("com.evvenix.iap.one_month_trial.v1");
        skuList.add("com.evvenix.iap.one_month_trial.30discount");
        skuList.add("com.evvenix.iap.quarter.v1");
        skuList.add("com.sweat.iap.quarter.30discount");
        skuList.add("com.evvenix.iap.halfyear.discount.test");
        skuList.add("com.evvenix.iap.oneyear.50discount");
        skuList.add("sweat_year_subscription_v2");
        skuList.add("com.sweat.iap.month.one_dollar_first_month");
        return skuList;
    }

    public void loadPlans(LoadPlanCallback loadPlanCallback) {
        realLoadPlans(prepareSkuList(), loadPlanCallback);
    }

    /**
     * Adds the user's current SKU to the query when it is not already listed, so its details come
     * back with the offered plans; a null oldSku or one already present gives the same query as
     * the overload without it.
     */
    public void loadPlans(String oldSku, LoadPlanCallback loadPlanCallback) {
        List<String> skuList = prepareSkuList();

        if (oldSku != null) {
            if (!skuList.contains(oldSku)) {
                skuList.add(oldSku);
            }
        }

        realLoadPlans(skuList, loadPlanCallback);
    }

    /**
     * The query is asynchronous; on a non-OK response nothing is called and the plans from before
     * are kept.
     */
    private void realLoadPlans(final List<String> skuList, final LoadPlanCallback loadPlanCallback) {
        if (billingClient == null) {
            loadPlanCallback.onFail();
            return;
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setType(BillingClient.SkuType.SUBS).setSkusList(skuList);
        billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Cleared only after a successful response, so a failed query never leaves the
                // list empty.
                plans.clear();
                for (SkuDetails skuDetails : skuDetailsList) {
                    GooglePlan plan = new GooglePlan();
                    plan.setSkuDetails(skuDetails);
                    plan.setId(skuDetails.getSku());
                    plan.setBilledPrice(skuDetails.getPrice());
                    // The price is kept as micros in text form: a price of 9.99 comes back as
                    // 9990000 micros and is stored as "9990000".
                    plan.setBilledPriceAmount(String.valueOf(skuDetails.getPriceAmountMicros()));
                    plan.setCurrency(skuDetails.getPriceCurrencyCode());
                    plan.setDescription(skuDetails.getDescription());
                    plan.setIntroPrice(skuDetails.getIntroductoryPrice());
                    plans.add(plan);
                }
                // The callback runs before save, so a listener reading getPlans already sees the
                // new list.
                if (loadPlanCallback != null) {
                    loadPlanCallback.onPlanLoaded();
                }

                save();
            }
        });
    }

    /**
     * queryPurchases returns its result synchronously, so the callback runs before this method
     * returns; when the client is null or the response is not OK, nothing is called.
     */
    public void loadPurchases(String packageName, final LoadPurchaseCallback loadPurchaseCallback) {
        if (billingClient != null) {
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                List<Purchase> purchases = purchasesResult.getPurchasesList();
                List<Purchase> validPurchases = new ArrayList<>();
                List<String> validGooglePlayProductId = prepareSkuList();
                for (Purchase purchase : purchases) {
                    // A purchase is kept only when it belongs to the given package and its SKU is
                    // in the fixed list; an old SKU that was passed only to loadPlans is not in
                    // that list, so its purchase is dropped here.
                    if (purchase.getPackageName().equals(packageName) && validGooglePlayProductId.contains(purchase.getSku())) {
                        // History changes here without a save, so it is stored only when a later
                        // successful plan load calls save.
                        skuHistory.add(purchase.getSku());
                        validPurchases.add(purchase);
                    }
                }
                logPurchasesLoaded(validPurchases);
                if (loadPurchaseCallback != null) {
                    loadPurchaseCallback.onPurchaseLoaded(validPurchases);
                }
            }
        }
    }

    /**
     * Builds one log line per purchase, numbered from zero, for example a line break, then "
     * purchase0 " and that purchase's JSON; an empty list logs " Purchases : " with nothing after
     * it.
     */
    private void logPurchasesLoaded(List<Purchase> validPurchases) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0 ; i < validPurchases.size(); i++) {
            Purchase purchase = validPurchases.get(i);
            stringBuilder.append(
                    System.lineSeparator()
                            + " purchase"
                            + i
                            + " " + purchase.getOriginalJson());
        }

        PaywallEventLogging.logSWKAppEventPurchasesLoaded(
                " Purchases : " + stringBuilder);
    }

    /**
     * Stores the shared instance rather than this, which is the same object once getInstance has
     * run.
     */
    private void save() {
        DataKeeper.save("googleplans", sInstance, true);
    }

    public List<GooglePlan> getPlans() {
        return plans;
    }

    public List<String> getPurchaseHistory() {
        return skuHistory;
    }

    /**
     * Needs connect to have been called first, since it uses the billing client without a null
     * check; the callback is stored so that onPurchasesUpdated can deliver the final result.
     */
    public void purchase(final Activity activity, final Purchase purchase, final SkuDetails skuDetails, final PurchaseFlowCallback purchaseFlowCallback) {
        if (activity == null) {
            return;
        }
        this.purchaseFlowCallback = purchaseFlowCallback;

        BillingFlowParams.Builder param = BillingFlowParams.newBuilder();
        // With an existing purchase, the flow replaces that subscription, identified by its SKU
        // and purchase token, and the change takes effect right away without proration.
        if (purchase != null) {
            param.setOldSku(purchase.getSku(), purchase.getPurchaseToken()).setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION);
        }

        param.setSkuDetails(skuDetails);

        // The returned result only tells whether the flow could start; the result of the purchase
        // itself comes later through onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(activity, param.build());
        PaywallEventLogging.logSWKAppEventPurchaseResult(
                " BillingClientReady : "
                + billingClient.isReady() + System.lineSeparator()
                + " SubscriptionSupported : "
                + billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() + System.lineSeparator()
                + " SubscriptionUpdateSupported : "
                + billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE).getResponseCode() + System.lineSeparator()
                + " OldSku : "
                + (purchase == null ? ("") : (purchase.getOriginalJson())) + System.lineSeparator()
                + " NewSku : "
                + skuDetails.getOriginalJson() + System.lineSeparator()
                + " Result : "
                + result.getResponseCode());
        // Only a failure to launch is reported here, with null purchases; an OK launch waits for
        // the listener.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK && purchaseFlowCallback != null) {
            purchaseFlowCallback.onPurchase(result.getResponseCode(), null);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (purchaseFlowCallback != null) {
            purchaseFlowCallback.onPurchase(billingResult.getResponseCode(), purchases);
        }
        logPurchaseUpdate(billingResult, purchases);
    }

    private void logPurchaseUpdate(BillingResult billingResult, List<Purchase> purchases) {
        StringBuilder stringBuilder = new StringBuilder();
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                stringBuilder.append(
                        System.lineSeparator()
                                + " purchase"
                                + i
                                + " " + purchase.getOriginalJson());
            }
        }

        PaywallEventLogging.logSWKAppEventPurchaseUpdate(
                "BillingResult : " + billingResult.getResponseCode()
                        + System.lineSeparator()
                        + " Purchases : " + stringBuilder);
    }

    /**
     * The token of newPurchase is used without a null check, so a null purchase throws when the
     * client exists; a null client reports onFail at once.
     */
    public void acknowledge(final Purchase newPurchase, final AcknowledgeCallback acknowledgeCallback) {
        if (billingClient != null) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(newPurchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, result -> {
                // With no callback, the result is neither logged nor reported; only an OK response
                // code counts as success.
                if (acknowledgeCallback != null) {
                    PaywallEventLogging.logSWKAppEventPurchaseAcknowledge(
                            " Purchase : " + newPurchase.getOriginalJson() + System.lineSeparator() +
                                    " Result : " + result.getResponseCode());
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        acknowledgeCallback.onSuccess();
                    } else {
                        acknowledgeCallback.onFail();
                    }
                }
            });
        } else {
            if (acknowledgeCallback != null) {
                acknowledgeCallback.onFail();
            }
        }
    }

    public interface ConnectionCallback {
        void onConnected();

        void onFail();
    }

    public interface LoadPlanCallback {
        void onPlanLoaded();

        void onFail();
    }

    public interface LoadPurchaseCallback {
        void onPurchaseLoaded(List<Purchase> purchases);
    }

    public interface PurchaseFlowCallback {
        void onPurchase(int responeCode, List<Purchase> purchases);
    }

    public interface AcknowledgeCallback {
        void onSuccess();

        void onFail();
    }

}
