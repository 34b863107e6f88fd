/*
 * A caller builds the helper with an activity and a price callback, then calls
 * createInAppBillingService. When the service connects, a background thread runs loadPrices, which
 * asks for details of the four subscription products and reports a price map or a failure. The buy
 * methods record add-to-cart and then open the Play purchase screen. uploadReceipt sends a
 * purchase's JSON to the API and records the outcome in Global. unbind releases the connection and
 * clears the service reference.
 */
package com.evvenix.sweatwithkayla.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.requests.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subscriptions through the Play Store's in-app billing service, for the older sign-up and
 * end-of-trial screens: the prices of the subscription products, the purchase screen (whose
 * result comes to the activity's onActivityResult with request code 1002), and the upload of a
 * bought subscription's receipt to the API.
 */
public class PaymentsHelper {

    private static final String TAG = "PaymentsHelper";

    /**
     * The activity must check for this code in onActivityResult to pick out the purchase result.
     */
    public static final int REQUEST_CODE_PURCHASE = 1002;

    private static final int BILLING_API_VERSION = 3;
    /**
     * Makes both the details query and the buy intent refer to subscription products rather than
     * one-time items.
     */
    private static final String TYPE_SUBSCRIPTION = "subs";

    /**
     * These four product ids are the ones queried by loadPrices and bought by the buy methods.
     */
    private static final String SKU_WEEK = "com.evvenix.iap.seven_day_trial.v1";
    private static final String SKU_MONTH = "com.evvenix.iap.standard.v1";
    private static final String SKU_QUARTER = "com.evvenix.iap.quarter.v1";
    private static final String SKU_YEAR = "com.evvenix.iap.oneyear.discount.test";

    /**
     * Told the prices of the subscription products by product id, or why they could not be read.
     */
    public interface SubscriptionsCallback {
        /**
         * Called on the background thread started in onServiceConnected, so any UI work must be
         * posted to the main thread. The keys are product ids, and a product Play did not return
         * is simply missing.
         */
        void onSuccess(HashMap<String, PriceIAB> priceList);

        /**
         * The default does nothing. Failures come either on the caller's thread from
         * createInAppBillingService or on the price-loading thread.
         */
        default void onFailure(String reason) {
        }
    }

    /**
     * Told when a receipt upload has finished; Global.isUploadReceiptSuccess says how.
     */
    public interface ReceiptUploadCallback {
        void onFinished();
    }

    private final Activity activity;
    private final SubscriptionsCallback subscriptionsCallback;
    /**
     * Set on connect, and cleared on disconnect and by unbind. The buy methods and loadPrices both
     * read it.
     */
    private IInAppBillingService service;
    /**
     * Guards unbind, because unbindService throws IllegalArgumentException for a connection that
     * was never bound.
     */
    private boolean bound = false;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IInAppBillingService.Stub.asInterface(binder);
            // getSkuDetails is a blocking call into another process, so it runs on a new thread
            // instead of the main thread where this callback arrives.
            new Thread(PaymentsHelper.this::loadPrices, TAG).start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public PaymentsHelper(Activity activity, SubscriptionsCallback subscriptionsCallback) {
        this.activity = activity;
        this.subscriptionsCallback = subscriptionsCallback;
    }

    /**
     * Binds to the Play Store's billing service; the prices follow once it is connected. Without
     * the Play Store the callback is told at once.
     */
    public void createInAppBillingService() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Null when no Play Store service is installed; bound then stays false.
        ResolveInfo resolveInfo = activity.getPackageManager().resolveService(intent, 0);
        if (resolveInfo != null) {
            bound = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // Covers both a missing Play Store and bindService returning false.
        if (!bound) {
            subscriptionsCallback.onFailure("Google Play billing is not available");
        }
    }

    public void unbind() {
        if (bound) {
            activity.unbindService(serviceConnection);
            bound = false;
        }
        service = null;
    }

    private void loadPrices() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(SKU_WEEK);
        skus.add(SKU_MONTH);
        skus.add(SKU_QUARTER);
        skus.add(SKU_YEAR);
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skus);
        HashMap<String, PriceIAB> prices = new HashMap<>();
        try {
            // Reading the field once makes the null check and the call below use the same
            // reference, even if onServiceDisconnected clears the field meanwhile.
            IInAppBillingService billing = service;
            if (billing == null) {
                subscriptionsCallback.onFailure("Google Play billing disconnected");
                return;
            }
            Bundle details = billing.getSkuDetails(BILLING_API_VERSION, activity.getPackageName(), TYPE_SUBSCRIPTION, query);
            ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
            // Zero is the billing API's OK response code; anything else, or a missing list, ends
            // without onSuccess.
            if (details.getInt("RESPONSE_CODE") != 0 || detailsList == null) {
                subscriptionsCallback.onFailure("No subscription details, response " + details.getInt("RESPONSE_CODE"));
                return;
            }
            for (String json : detailsList) {
                JSONObject product = new JSONObject(json);
                PriceIAB price = PriceIAB.parsePrice(product.getString("price"));
                // The micros amount is divided by a million, e.g. 4990000 becomes 4.99.
                price.setValueMicros(product.getLong("price_amount_micros") / 1000000f);
                price.setCurrencyCode(product.getString("price_currency_code"));
                prices.put(product.getString("productId"), price);
            }
        } catch (RemoteException | JSONException e) {
            LogUtils.logWithCrashlytics(TAG, "subscription details failed", e);
            subscriptionsCallback.onFailure(e.getMessage());
            return;
        }
        subscriptionsCallback.onSuccess(prices);
    }

    /**
     * The seven-day trial.
     */
    public void buyWeek(float price, String currency) {
        buy(SKU_WEEK, price, currency, "7 day trial");
    }

    public void buyMonth(float price, String currency) {
        buy(SKU_MONTH, price, currency, "1_month_subscription");
    }

    public void buyQuarter(float price, String currency) {
        buy(SKU_QUARTER, price, currency, "3_month_subscription");
    }

    public void buyYear(float price, String currency) {
        buy(SKU_YEAR, price, currency, "12_month_subscription");
    }

    /**
     * Opens the Play Store's purchase screen for the product, for the signed-in user.
     */
    private void buy(String sku, float price, String currency, String contentType) {
        // Tracking runs before the service check, so add-to-cart is recorded even when the
        // purchase screen never opens.
        FacebookTracking.addToCart(activity, price, currency, contentType);
        AppsFlyerTracking.addToCart(activity, price, currency, contentType);
        if (service == null) {
            LogUtils.log(TAG, "billing service not connected, cannot buy " + sku);
            return;
        }
        try {
            // The developer payload is the signed-in user's id, or an empty string when no user is
            // signed in.
            String payload = Global.getUser() != null ? String.valueOf(Global.getUser().getId()) : "";
            Bundle buyIntent = service.getBuyIntent(BILLING_API_VERSION, activity.getPackageName(), sku, TYPE_SUBSCRIPTION, payload);
            // Missing when Play refuses the request; the response code is then logged instead.
            PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
            if (pendingIntent == null) {
                LogUtils.log(TAG, "no purchase screen for " + sku + ", response " + buyIntent.getInt("RESPONSE_CODE"));
                return;
            }
            // The three zeros are the flags mask, flag values and extra flags. The result reaches
            // the activity's onActivityResult under REQUEST_CODE_PURCHASE.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_CODE_PURCHASE, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            LogUtils.logWithCrashlytics(TAG, "purchase of " + sku + " failed", e);
        }
    }

    public void uploadReceipt(String purchaseData) {
        // Without a callback, the outcome is visible only through Global.
        uploadReceipt(purchaseData, null);
    }

    /**
     * Sends the purchase's product id and token to the API; Global.isUploadReceiptSuccess tells
     * the outcome. A receipt that could not be sent is kept (Global's unsent receipt) for a later
     * try.
     */
    public void uploadReceipt(final String purchaseData, final ReceiptUploadCallback callback) {
        String sku;
        String token;
        try {
            // A null purchaseData raises NullPointerException here, which is caught together with
            // the JSON errors.
            JSONObject purchase = new JSONObject(purchaseData);
            sku = purchase.getString("productId");
            token = purchase.getString("purchaseToken");
        } catch (JSONException | NullPointerException e) {
            LogUtils.logWithCrashlytics(TAG, "unreadable purchase data", e);
            // Unreadable data is not kept as an unsent receipt.
            Global.setUploadReceiptSuccess(false);
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        RequestFactory.uploadReceipt(sku, token, new NetworkCallback(activity) {
            @Override
            public void onSuccess(String response) {
                Global.setUploadReceiptSuccess(true);
                // A successful upload also drops any receipt kept from an earlier failed try.
                Global.clearUnsentReceipt();
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                Global.setUploadReceiptSuccess(false);
                // The full raw JSON is kept so that a later retry can pass it through
                // uploadReceipt unchanged.
                Global.setUnsentReceipt(purchaseData);
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }
}
