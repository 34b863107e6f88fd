/*
 * Shows a discounted-subscription offer and runs the in-app billing flow for it. onCreate binds
 * the Play billing service, and once it connects, SubscriptionRetriever queries owned
 * subscriptions and both discount SKUs off the main thread; its result reveals and prices one
 * purchase button per SKU returned. A button click runs SubscriptionBuyer, which fetches a buy
 * intent and launches it with request code 1002, and onActivityResult passes a successful purchase
 * to uploadReceipt, which sends it to the server and opens TodayActivity. Buttons get listeners
 * only after the retriever runs, and the retriever also fills boughts, which the buyer reads.
 */
package com.evvenix.sweatwithkayla;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountActivity extends SweatActivity {
    /**
     * SKU ids of subscriptions already owned, set by getSubscriptions only when getPurchases
     * reports response code 0; SubscriptionBuyer uses it to choose between a new purchase and a
     * replacement.
     */
    private List<String> boughts;
    /**
     * Bound billing interface, set in onServiceConnected and cleared to null on disconnect.
     */
    private IInAppBillingService mService;
    /**
     * Product ids returned by getSkuDetails, in response order; decides which buttons are shown.
     */
    ArrayList<String> subList = new ArrayList<String>();
    /**
     * Maps product id to its price_amount_micros string, which is the price times one million.
     */
    private HashMap<String, String> realPriceList = new HashMap<>();
    /**
     * Maps product id to the store's formatted price string.
     */
    private HashMap<String, String> priceList = new HashMap<>();
    /**
     * Current price-query task, replaced on each service connection.
     */
    SubscriptionRetriever mSubscriptionRetriever;
    /**
     * Current buy task, replaced on each button click.
     */
    private SubscriptionBuyer mBuyer;
    private View mPurchaseButton1;
    private View mPurchaseButton2;
    private ProgressBar mPurchaseLoading;
    /**
     * Currency code of the last SKU detail parsed; each entry overwrites it.
     */
    private String currency;

    /**
     * Callbacks for the billing binding; a connection starts the price query.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the billing AIDL interface before any query uses it.
            mService = IInAppBillingService.Stub.asInterface(service);
            // AsyncTask must be started from the main thread, so the retriever is launched through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (mSubscriptionRetriever == null) {
                        mSubscriptionRetriever = new SubscriptionRetriever();
                    } else {
                        // A running retriever is cancelled, which keeps its onPostExecute from
                        // running, so only the newest query updates the buttons.
                        mSubscriptionRetriever.cancel(true);
                        mSubscriptionRetriever = new SubscriptionRetriever();
                    }
                    mSubscriptionRetriever.execute();
                }
            });
        }
    };
    private String alreadyPurchaseData;
    /**
     * Set in onCreate when the billing service cannot be resolved or bound; read in
     * onResumeFragments.
     */
    private boolean mNoGooglePlay;

    /**
     * Task to query subscriptions and get prices.
     */
    private class SubscriptionRetriever extends AsyncTask<Void, Void, Integer> {
        protected Integer doInBackground(Void... urls) {
            return getSubscriptions();
        }

        protected void onPostExecute(Integer result) {
            // Nothing is shown when there is no logged-in user.
            if (Global.getUser() != null) {
                // getSubscriptions returns 2 when billing is unsupported or no SKU detail was
                // parsed; the dialog then finishes the activity with result 1.
                if (result == 2) {
                    processError(0, getString(R.string.could_not_googleplay), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setResult(1);
                            DiscountActivity.this.finish();
                        }
                    });
                } else if (result == 1) {
                    // no need to buy anything. already subscribed to something.
                    uploadReceipt(alreadyPurchaseData);
                } else if (result == 3) {
                    processError(0, getString(R.string.could_not_googleplay_subscription), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setResult(1);
                            DiscountActivity.this.finish();
                        }
                    });
                } else {


                    // Each known SKU in the response shows its own button; a SKU absent from the
                    // response leaves its button invisible.
                    for (String id : subList) {
                        if (id.equalsIgnoreCase("com.evvenix.iap.halfyear.discount.test")) {
                            mPurchaseButton1.setVisibility(View.VISIBLE);
                            mPurchaseButton1.setEnabled(true);
                            mPurchaseButton1.setOnClickListener(new PurchaseClickListener("com.evvenix.iap.halfyear.discount.test"));
                            // Converts micros to currency units: a price_amount_micros of 4990000
                            // becomes 4.99.
                            float yearPrice = ((float) Long.valueOf(realPriceList.get(id))) / 1000000;
                            initHalfYearButton(yearPrice);
                        } else if (id.equalsIgnoreCase("com.evvenix.iap.oneyear.discount.test")) {
                            mPurchaseButton2.setVisibility(View.VISIBLE);
                            mPurchaseButton2.setOnClickListener(new PurchaseClickListener("com.evvenix.iap.oneyear.discount.test"));
                            float yearPrice = ((float) Long.valueOf(realPriceList.get(id))) / 1000000;
                            initOneYearButton(yearPrice);

                        }
                    }
                }
            }
        }

        /**
         * Holds the SKU bound to one button; each click restarts SubscriptionBuyer with that SKU
         * and cancels a buyer still in flight, so only the latest click launches a buy intent.
         */
        private class PurchaseClickListener implements View.OnClickListener {

            private final String parameter;

            public PurchaseClickListener(String parameter) {
                this.parameter = parameter;
            }

            @Override
            public void onClick(View v) {
                if (mBuyer == null) {
                    mBuyer = new SubscriptionBuyer();
                } else {
                    mBuyer.cancel(true);
                    mBuyer = new SubscriptionBuyer();
                }
                mBuyer.execute(parameter);
            }
        }
    }

    private void purchaseFailAndCancel() {
    }

    /**
     * Fills the half-year button and derives the "was" price by undoing a 30% discount: 4.99 / 0.7
     * ≈ 7.128, which the "#.##" pattern renders as 7.13, while the "now" price is the plain float
     * text 4.99.
     */
    private void initHalfYearButton(float price) {
        DecimalFormat formatter = new DecimalFormat("#.##");
        float oldPrice = (price / 0.7f);

        TextView period = (TextView) mPurchaseButton1.findViewById(R.id.discount_period1);
        period.setAllCaps(true);
        period.setText(R.string.s6_months);

        TextView description = (TextView) mPurchaseButton1.findViewById(R.id.discount_info1);
        description.setAllCaps(true);
        description.setText(R.string.s30_percent_off);

        TextView oldText = (TextView) mPurchaseButton1.findViewById(R.id.discount_old_price1);
        oldText.setText(getString(R.string.was) + " " + formatter.format(oldPrice));

        TextView newText = (TextView) mPurchaseButton1.findViewById(R.id.discount_new_price1);
        newText.setText(getString(R.string.now) + " " + price);

    }

    /**
     * Fills the one-year button; the "was" price is double the current one, so 4.99 shows 9.98
     * next to "now 4.99".
     */
    private void initOneYearButton(float price) {
        DecimalFormat formatter = new DecimalFormat("#.##");
        float oldPrice = (price * 2);

        TextView period = (TextView) mPurchaseButton2.findViewById(R.id.discount_period);
        period.setAllCaps(true);
        period.setText(R.string.s12_months);

        TextView description = (TextView) mPurchaseButton2.findViewById(R.id.discount_info);
        description.setAllCaps(true);
        description.setText(R.string.s50_percent_off);

        TextView oldText = (TextView) mPurchaseButton2.findViewById(R.id.discount_old_price);
        oldText.setText(getString(R.string.was) + " " + formatter.format(oldPrice));

        TextView newText = (TextView) mPurchaseButton2.findViewById(R.id.discount_new_price);
        newText.setText(getString(R.string.now) + " " + price);
    }

    /**
     * Handles the billing UI started by SubscriptionBuyer with request code 1002. Only a
     * RESPONSE_CODE of 0 in the returned data leads to uploadReceipt, and a missing extra also
     * reads as 0; any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (intent != null) {
            if (requestCode == 1002) {
                int responseCodes = intent.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = intent.getStringExtra("INAPP_DATA_SIGNATURE");

                if (responseCodes == 0) {
                    uploadReceipt(purchaseData);

                    LogUtils.log("Payment", "dataSignature : " + dataSignature);

                }
            }
        }
    }

    /**
     * Parses the purchase JSON for productId and purchaseToken, logs a sign-up event and sends
     * both to the server. On success it flags the dashboard for refresh and starts TodayActivity
     * as a new task that clears the back stack. On failure an error dialog is shown, and
     * dismissing it retries with the same data, so the upload repeats until it succeeds or the
     * activity is finishing. Malformed JSON is only logged.
     */
    private void uploadReceipt(final String purchaseData) {
        try {
            final JSONObject o = new JSONObject(purchaseData);
            final String id = o.getString("productId");
            Answers.getInstance().logSignUp(new SignUpEvent().putMethod(id).putSuccess(true));
            String purchaseToken = o.getString("purchaseToken");
            RequestFactory.uploadReceipt(id, purchaseToken, new NetworkCallback(this) {
                @Override
                public void onSuccess(String response) {
                    // Skips navigation when the activity is already closing.
                    if (!isFinishing()) {
                        Global.setForceDashboardRefresh(true);
                        startActivity(new Intent(DiscountActivity.this, TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }

                @Override
                public void onFailure(int statusCode, String reasonPhrase) {
                    if (!isFinishing()) {
                        processError(statusCode, reasonPhrase, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                uploadReceipt(purchaseData);
                            }
                        });
                    }
                }
            });


        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread. It resets the three SKU collections, checks subscription support
     * at billing API version 3, records owned subscriptions, then requests details for both
     * discount SKUs. It returns 0 once at least one detail entry is parsed and 2 otherwise; a
     * RemoteException, JSONException or any other Throwable is swallowed and yields the value
     * reached so far.
     */
    private Integer getSubscriptions() {
        Integer ret = new Integer(2);
        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add("com.evvenix.iap.oneyear.discount.test");
        skuList.add("com.evvenix.iap.halfyear.discount.test");
        Bundle querySkus = new Bundle();

        // Cleared first so that a repeated query does not add duplicate ids or stale prices.
        priceList.clear();
        realPriceList.clear();
        subList.clear();

        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        try {
            try {
                // A result of 0 means subs billing is supported at version 3; otherwise control
                // falls through and returns 2.
                if (mService.isBillingSupported(3, getPackageName(), "subs") == 0) {
                    Bundle ownedItems = mService.getPurchases(3, getPackageName(), "subs", null);
                    int response = ownedItems.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        boughts = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    }

                    Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);

                    int getSkuDetailsResponse = skuDetails.getInt("RESPONSE_CODE");
                    if (getSkuDetailsResponse == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                        for (String thisResponse : responseList) {
                            JSONObject object = new JSONObject(thisResponse);
                            String id = object.getString("productId");
                            currency = object.getString("price_currency_code");
                            subList.add(id);
                            priceList.put(object.getString("productId"), object.getString("price"));
                            realPriceList.put(object.getString("productId"), object.getString("price_amount_micros"));
                            ret = 0;
                        }
                    }
                    return ret;
                }
            } catch (RemoteException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // any other failure falls back to the current result
        }

        return ret;
    }


    /**
     * Task to buy a subscription.
     */
    private class SubscriptionBuyer extends AsyncTask<String, Void, PendingIntent> {

        /**
         * With no owned subscription, it requests a plain buy intent at API version 3; otherwise
         * it asks at version 5 for an intent that replaces every owned SKU with the chosen one.
         * The user's id is sent as the developer payload. It returns null when the version is
         * unsupported or any call fails.
         */
        protected PendingIntent doInBackground(String... urls) {
            Bundle buyIntentBundle = null;
            PendingIntent pendingIntent = null;
            try {
                try {
                    if (boughts.isEmpty()) {
                        if (mService.isBillingSupported(3, getPackageName(), "subs") == 0) {
                            buyIntentBundle = mService.getBuyIntent(3, getPackageName(), urls[0], "subs", String.valueOf(Global.getUser().getId()));
                            pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        }
                    } else {
                        if (mService.isBillingSupported(5, getPackageName(), "subs") == 0) {
                            buyIntentBundle = mService.getBuyIntentToReplaceSkus(5, getPackageName(), boughts, urls[0], "subs", String.valueOf(Global.getUser().getId()));
                            pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        }
                    }
                } catch (RemoteException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                // any other failure leaves no buy intent
            }
            return pendingIntent;
        }

        /**
         * A null intent shows the subscription error dialog and finishes the activity with result
         * 1; otherwise the billing UI starts with request code 1002, which onActivityResult
         * matches.
         */
        protected void onPostExecute(PendingIntent result) {
            if (result != null) {
                try {
                    startIntentSenderForResult(result.getIntentSender(), 1002, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                } catch (IntentSender.SendIntentException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            } else {
                processError(0, getString(R.string.could_not_googleplay_subscription), new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialogInterface) {
                        setResult(1);
                        DiscountActivity.this.finish();
                    }
                });
            }
        }
    }

    /**
     * Buttons start hidden and disabled until the retriever has prices. The bind intent is pinned
     * to the Play Store package, then to whichever package resolves it; if none resolves or
     * bindService fails, mNoGooglePlay is set and the error appears in onResumeFragments.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);

        mPurchaseButton1 = findViewById(R.id.discount_button_1);
        mPurchaseButton1.setEnabled(false);
        mPurchaseButton1.setVisibility(View.INVISIBLE);
        mPurchaseButton2 = findViewById(R.id.discount_button_2);
        mPurchaseButton2.setEnabled(false);
        mPurchaseButton2.setVisibility(View.INVISIBLE);

        mPurchaseLoading = (ProgressBar) findViewById(R.id.discount_purchase_loading);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        ResolveInfo ri = getPackageManager().resolveService(serviceIntent, 0);
        if (ri != null) {
            if (ri.serviceInfo != null) {
                serviceIntent.setPackage(ri.serviceInfo.packageName);
            }
            boolean bound = bindService(serviceIntent, mServiceConnection, BIND_AUTO_CREATE);
            if (!bound) {
                mNoGooglePlay = true;
            }
        } else {
            mNoGooglePlay = true;
        }


        ((TextView) findViewById(R.id.discount_sad_face)).setText("\uebf0");
        ((TextView) findViewById(R.id.discount_line_one)).setText("LET'S COMMIT TO BEING FIT!");
        ((TextView) findViewById(R.id.discount_line_two)).setText("SAVE UP TO 50%");
        ((TextView) findViewById(R.id.discount_line_three)).setText("By committing to a longer term membership");
    }

    /**
     * Dismissing the no-billing dialog finishes the activity with result 1.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        if (mNoGooglePlay) {
            processError(0, getString(R.string.could_not_googleplay), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setResult(1);
                    DiscountActivity.this.finish();
                }
            });
        }
    }
}
