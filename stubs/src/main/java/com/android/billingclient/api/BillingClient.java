/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing). The served library needs the
 * Play Store app, which is not here, so this stand-in answers as a Play account that has bought
 * nothing (see StandInPlayStore):
 *
 * - startConnection always succeeds; subscriptions and subscription updates are supported.
 * - querySkuDetailsAsync and queryProductDetailsAsync give the details of the asked-for products
 *   that the catalogue has.
 * - queryPurchases and queryPurchasesAsync give the account's purchases: none, unless a test
 *   granted one.
 * - launchBillingFlow shows no purchase screen and answers USER_CANCELED, unless a test granted a
 *   purchase of that product, which the flow then completes with (OK, then onPurchasesUpdated).
 *   A product's offer token must be one of that product's; otherwise it answers DEVELOPER_ERROR.
 * - acknowledgePurchase marks an owned purchase acknowledged.
 *
 * Listeners are called on the main thread, as by the library. Only a test's own call,
 * grantPurchaseForTest, ever makes a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private static final String TAG = "BillingClient";

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;

        private ConnectionState() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
        public static final String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";

        private FeatureType() {
        }
    }

    private static final int DISCONNECTED = ConnectionState.DISCONNECTED;
    private static final int CONNECTING = ConnectionState.CONNECTING;
    private static final int CONNECTED = ConnectionState.CONNECTED;
    private static final int CLOSED = ConnectionState.CLOSED;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * For tests only: the Play account now owns a subscription to productId. Purchase queries return
     * it from now on, and the next billing flow for productId completes with it.
     */
    public static void grantPurchaseForTest(String productId) {
        StandInPlayStore.grant(productId);
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    /** One of ConnectionState's values. */
    public int getConnectionState() {
        return state;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (state == CONNECTED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "Already connected")));
            return;
        }
        if (state == CLOSED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        state = CONNECTING;
        post(() -> {
            if (state == CONNECTING) {
                state = CONNECTED;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        state = CLOSED;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return disconnected();
        }
        if (FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.SUBSCRIPTIONS_UPDATE.equals(feature)) {
            return result(BillingResponseCode.OK, "");
        }
        // Any feature other than the two subscription ones answers FEATURE_NOT_SUPPORTED in this
        // stub. The Play Billing library reports several other feature types as supported on a
        // device with a current Play Store.
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature " + feature + " is not supported");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String json = StandInPlayStore.skuDetailsJson(sku, params.getSkuType());
            if (json != null) {
                try {
                    details.add(new SkuDetails(json));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(disconnected(),
                    new QueryProductDetailsResult(Collections.<ProductDetails>emptyList())));
            return;
        }
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            String json = StandInPlayStore.productDetailsJson(product.getProductId(), product.getProductType());
            if (json != null) {
                try {
                    details.add(new ProductDetails(json));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                new QueryProductDetailsResult(details)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), Collections.<Purchase>emptyList()));
            return;
        }
        final List<Purchase> purchases = StandInPlayStore.ownedPurchases(context.getPackageName(), params.getProductType());
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""),
                StandInPlayStore.ownedPurchases(context.getPackageName(), skuType));
    }

    /**
     * The activity argument is never used here. The Play Billing library uses it to open Google
     * Play's purchase screen.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        String productId;
        if (params.getSkuDetails() != null) {
            productId = params.getSkuDetails().getSku();
        } else {
            BillingFlowParams.ProductDetailsParams productParams = params.getProductDetailsParamsList().get(0);
            productId = productParams.getProductDetails().getProductId();
            if (!isOfferOf(productParams.getProductDetails(), productParams.getOfferToken())) {
                return result(BillingResponseCode.DEVELOPER_ERROR, "The offer token is not one of " + productId + "'s offers");
            }
        }
        final Purchase purchase = StandInPlayStore.takeForBillingFlow(context.getPackageName(), productId,
                params.getObfuscatedAccountId(), params.getObfuscatedProfileId());
        if (purchase == null) {
            Log.i(TAG, "no Play Store to buy " + productId + " in; the flow ends as cancelled");
            return result(BillingResponseCode.USER_CANCELED, "There is no Play Store here to buy in");
        }
        if (params.getOldSkuPurchaseToken() != null) {
            StandInPlayStore.endPurchase(params.getOldSkuPurchaseToken());
        }
        post(() -> {
            if (purchasesUpdatedListener != null) {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        final BillingResult result = StandInPlayStore.acknowledge(params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "The account does not own this purchase");
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private static boolean isOfferOf(ProductDetails productDetails, String offerToken) {
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        if (offers == null) {
            return offerToken == null;
        }
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (offer.getOfferToken().equals(offerToken)) {
                return true;
            }
        }
        return false;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams pendingPurchasesParams) {
            this.pendingPurchasesParams = pendingPurchasesParams;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams != null && !pendingPurchasesParams.isEnabledForOneTimeProducts()) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            if (!pendingPurchasesEnabled && pendingPurchasesParams == null) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context.getApplicationContext(), listener);
        }
    }
}
