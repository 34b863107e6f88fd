/*
 * Runs a subscription paywall that also collects the last profile details before purchase.
 * Creation loads or refreshes the user, binds the Google Play in-app billing service and, once it
 * connects, a background task checks owned subscriptions and loads SKU prices. Depending on that
 * result, an existing purchase is re-uploaded as a receipt, an error dialog is shown, or the
 * purchase buttons slide into view with their prices. A button tap first saves the email, timezone
 * and profile values to the server, then a second background task gets a buy intent whose result
 * comes back through onActivityResult. A completed purchase is uploaded as a receipt, the user is
 * fetched again and the app opens TodayActivity in a fresh task, with the price maps, SKU list,
 * mService and mShown shared along the way.
 */
package com.evvenix.sweatwithkayla;

import android.animation.Animator;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.google.gson.Gson;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.requests.RequestFactory;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.LoginButton;
import com.evvenix.sweatwithkayla.ui.widget.SweatLayout;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.ui.widget.TableViewAdapter;
import com.evvenix.sweatwithkayla.utils.AnalyticsEventHelper;
import com.evvenix.sweatwithkayla.utils.AppsFlyerTracking;
import com.evvenix.sweatwithkayla.utils.FacebookTracking;
import com.evvenix.sweatwithkayla.utils.FirebaseTracking;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.GoogleAnalytics;
import com.evvenix.sweatwithkayla.utils.LocaleUtils;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.ProfileSettingsHelper;
import com.evvenix.sweatwithkayla.utils.UnitUtils;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Payment choose screen.</p>
 */
public class PaymentActivity extends SweatActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the global user; onCreate reads it back
     * before calling super.onCreate.
     */
    static final String STATE_USER = "swk_usr";

    /**
     * Bundle key under which mFrom is saved and restored.
     */
    static final String FROM_NOTI = "from_notification";

    /**
     * Billing service proxy, set in onServiceConnected and cleared in onServiceDisconnected;
     * getSubscriptions and SubscriptionBuyer call it from worker threads, and onDestroy unbinds
     * only while it is non-null.
     */
    private IInAppBillingService mService;
    /**
     * deal in app purchase information.
     */
    private SubscriptionBuyer mBuyer;
    private Toolbar mToolbar;
    /**
     * Snapshot of the global user taken in initialize; saveEmail checks its stored email to decide
     * which address to send.
     */
    private User mUser;
    /**
     * Monthly or trial purchase button; it starts at the screen height, below the visible area,
     * and slides up once SKU details arrive.
     */
    private LoginButton mMonth;
    /**
     * Quarterly purchase button; it starts off-screen like mMonth and slides up only when the
     * quarterly SKU has details.
     */
    private LoginButton mQuarter;
    /**
     * Makes the completed-form events in checkCompleteForm fire at most once per activity
     * instance, even though that method runs on each pause and on each button tap.
     */
    private boolean mFiredEvent;
    private ProgressBar mLoading;
    private float currentPrice;
    /**
     * Currency code taken from the last SKU detail entry read in getSubscriptions and passed to
     * every tracking call that reports a price.
     */
    private String currency;
    /**
     * Origin code read from intent extras; back() compares it with 1002 to choose the return
     * screen, and onActivityResult compares it with 3 before reporting the trial action.
     */
    private int mFrom;
    /**
     * Display height in pixels, used as the starting Y that puts both buttons below the visible
     * area and as the base for their slide distance.
     */
    private int mScreenHeight;

    /**
     * Height in centimetres copied from the user; the height picker callback updates it and
     * saveEmail sends it.
     */
    private int mHeight;
    /**
     * Weight in kilograms copied from the user; the weight picker callback updates it and
     * saveEmail sends it.
     */
    private float mWeight;
    /**
     * Food category id from the user; the diet picker updates it and saveEmail sends it.
     */
    private int mFoodCategoryId;
    /**
     * Food category name shown as the suffix of the diet row.
     */
    private String mFoodCategoryName;
    /**
     * Unit system id; 2 selects feet and pounds in the table, any other value centimetres and
     * kilograms. Being static, the value is shared by every instance of this activity.
     */
    private static int mUnit;
    /**
     * Shows the cached global profile bitmap, or loads the user's image URL when nothing is cached
     * or the cached bitmap was recycled.
     */
    private CircleImageView mProfileImage;

    /**
     * default is false, if a pause occurs, we should not pop out dialogs, this shows to user that we can not service for them,
     * so we should always use this flag to check before pop out a dialog.
     */
    private boolean mShown;
    /**
     * default is false, if we not actively change something(on specific we have already change user's basic profile), no need to update user,
     * so we should always use check this field before do a user POST.
     */
    private boolean mModified;
    /**
     * point for profile change data.
     */
    private TableView mTable;

    /**
     * Unbinds the billing connection only when a service proxy was delivered; mService is null
     * before onServiceConnected and after onServiceDisconnected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            unbindService(mServiceConnection);
        }
    }

    /**
     * Runs on SubscriptionRetriever's worker thread and returns a status code: 2 when billing is
     * unsupported or no SKU details came back, 0 once at least one SKU detail was cached, 1 when
     * an auto-renewing owned subscription carries the current user's id as developer payload (its
     * JSON is kept in alreadyPurchaseData), and 3 when the first matching auto-renewing
     * subscription carries any other payload.
     */
    private Integer getSubscriptions() {
        // Starting at 2 means any early exit, such as unsupported billing, a failed response or an
        // exception before details are read, reports 2 to the caller.
        Integer i = new Integer(2);
        ArrayList<String> skuList = new ArrayList<>();


        // Exactly one trial SKU is queried: the one-month trial when the deep-link flag is set,
        // otherwise the seven-day trial; the standard and quarterly SKUs are always added. buyWeek
        // makes the same choice.
        if (Global.getFacebookDeepLink()) {
            skuList.add("com.examplefit.iap.one_month_trial.v1");

        } else {
            skuList.add("com.examplefit.iap.seven_day_trial.v1");

        }
        skuList.add("com.examplefit.iap.standard.v1");
        skuList.add("com.examplefit.iap.quarter.v1");
        Bundle querySkus = new Bundle();

        // Old results are cleared before the query so a repeated connection does not mix old and
        // new prices; on the early returns 1 and 3 the lists stay empty.
        priceList.clear();
        realPriceList.clear();
        subList.clear();

        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        try {
            try {
                // Billing API version 3 with item type "subs"; 0 is the OK response, and any other
                // value skips both the ownership check and the price query, leaving the result at
                // 2.
                int isSubscriptionSynched = mService.isBillingSupported(3, getPackageName(), "subs");
                if (isSubscriptionSynched == 0) {
                    // A null continuation token asks for the first page of owned subscriptions.
                    Bundle ownerItems = mService.getPurchases(3, getPackageName(), "subs", null);

                    int response = ownerItems.getInt("RESPONSE_CODE");
                    if (response == 0) {
                        // boughts holds the owned SKU ids and purchaseDataList the matching
                        // purchase JSON strings, both from the same response bundle.
                        boughts = ownerItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> purchaseDataList = ownerItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        if (boughts != null) {
                            // In freemium mode the standard SKU is checked first, scanning every
                            // purchase record without first testing boughts for it.
                            if (Global.isFreemium()) {
                                for (String purchaseData : purchaseDataList) {
                                    JSONObject jsonSubObject = new JSONObject(purchaseData);
                                    boolean isAutoRenewing = (boolean) jsonSubObject.getBoolean("autoRenewing");
                                    if (isAutoRenewing) {
                                        if (jsonSubObject.getString("productId") != null && jsonSubObject.getString("productId").equalsIgnoreCase("com.examplefit.iap.standard.v1")) {
                                            String devPayload = jsonSubObject.getString("developerPayload");
                                            // SubscriptionBuyer sets the developer payload to the
                                            // user id, so this ties a purchase to the signed-in
                                            // account; with user id 42, payload "42" returns 1 and
                                            // payload "17" returns 3.
                                            if (!TextUtils.isEmpty(devPayload) && devPayload.equals(String.valueOf(Global.getUser().getId()))) {
                                                alreadyPurchaseData = purchaseData;
                                                return 1;
                                            } else {
                                                return 3;
                                            }
                                        }
                                    }
                                }

                            }
                            // Same ownership check for the seven-day trial; the checks run in the
                            // order freemium standard, seven-day, one-month, quarterly, and the
                            // first auto-renewing match decides the result.
                            if (boughts.contains("com.examplefit.iap.seven_day_trial.v1")) {
                                for (String purchaseData : purchaseDataList) {
                                    JSONObject jsonSubObject = new JSONObject(purchaseData);
                                    boolean isAutoRenewing = (boolean) jsonSubObject.getBoolean("autoRenewing");
                                    if (isAutoRenewing) {
                                        if (jsonSubObject.getString("productId") != null && jsonSubObject.getString("productId").equalsIgnoreCase("com.examplefit.iap.seven_day_trial.v1")) {
                                            String devPayload = jsonSubObject.getString("developerPayload");
                                            if (!TextUtils.isEmpty(devPayload) && devPayload.equals(String.valueOf(Global.getUser().getId()))) {
                                                alreadyPurchaseData = purchaseData;
                                                return 1;
                                            } else {
                                                return 3;
                                            }
                                        }
                                    }
                                }

                            }
                            // Same ownership check for the one-month trial SKU.
                            if (boughts.contains("com.examplefit.iap.one_month_trial.v1")) {
                                for (String purchaseData : purchaseDataList) {
                                    JSONObject jsonSubObject = new JSONObject(purchaseData);
                                    boolean isAutoRenewing = (boolean) jsonSubObject.getBoolean("autoRenewing");
                                    if (isAutoRenewing) {
                                        if (jsonSubObject.getString("productId") != null && jsonSubObject.getString("productId").equalsIgnoreCase("com.examplefit.iap.one_month_trial.v1")) {
                                            String devPayload = jsonSubObject.getString("developerPayload");
                                            if (!TextUtils.isEmpty(devPayload) && devPayload.equals(String.valueOf(Global.getUser().getId()))) {
                                                alreadyPurchaseData = purchaseData;
                                                return 1;
                                            } else {
                                                return 3;
                                            }
                                        }
                                    }
                                }

                            }

                            // Same ownership check for the quarterly SKU.
                            if (boughts.contains("com.examplefit.iap.quarter.v1")) {
                                for (String purchaseData : purchaseDataList) {
                                    JSONObject jsonSubObject = new JSONObject(purchaseData);
                                    boolean isAutoRenewing = (boolean) jsonSubObject.getBoolean("autoRenewing");
                                    if (isAutoRenewing) {
                                        if (jsonSubObject.getString("productId") != null && jsonSubObject.getString("productId").equalsIgnoreCase("com.examplefit.iap.quarter.v1")) {
                                            String devPayload = jsonSubObject.getString("developerPayload");
                                            if (!TextUtils.isEmpty(devPayload) && devPayload.equals(String.valueOf(Global.getUser().getId()))) {
                                                alreadyPurchaseData = purchaseData;
                                                return 1;
                                            } else {
                                                return 3;
                                            }
                                        }
                                    }
                                }

                            }

                        }
                    }

                    // Reached only when no owned auto-renewing subscription matched. Each
                    // DETAILS_LIST entry adds its SKU to subList, its formatted price to priceList
                    // and its micros amount to realPriceList, all keyed by productId; currency
                    // keeps the last entry's code, and the result becomes 0 as soon as one entry
                    // has been read.
                    Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
                    if (skuDetails.getInt("RESPONSE_CODE") == 0) {
                        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                        for (String thisResponse : responseList) {
                            JSONObject object = new JSONObject(thisResponse);
                            String sku = object.getString("productId");
                            currency = object.getString("price_currency_code");
                            subList.add(sku);
                            priceList.put(object.getString("productId"), object.getString("price"));
                            realPriceList.put(object.getString("productId"), object.getString("price_amount_micros"));
                            i = 0;
                        }
                    }
                }

            } catch (RemoteException e) {
                // Remote and JSON failures are logged, and the method then returns whatever i
                // held; that is 2 unless some details were parsed before the failure.
                Crashlytics.logException(e);
                e.printStackTrace();
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return i;

    }

    /**
     * Starts a new SubscriptionBuyer for the given SKU. An AsyncTask instance can execute only
     * once, so a new one is built each time, and any earlier task is cancelled first so its
     * onPostExecute does not also launch a purchase screen.
     */
    private void subScribe(String sku) {

        if (mBuyer == null) {
            mBuyer = new SubscriptionBuyer();
        } else {
            mBuyer.cancel(true);
            mBuyer = new SubscriptionBuyer();
        }
        mBuyer.execute(sku);
    }

    /**
     * Installs the dark toolbar as the action bar with a home-as-up arrow, which
     * onOptionsItemSelected routes to back(). The layout flags let content draw behind the status
     * bar, and the status bar colour is set only on Lollipop and later, where that window API
     * exists.
     */
    private void initSystemUI(String title) {
        mToolbar = (Toolbar) findViewById(R.id.payment_app_bar);
        mToolbar.bringToFront();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_bar_dark));
        setSupportActionBar(mToolbar);
        setTitle(title);
        mToolbar.setTitleTextColor(0xffffffff);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window wd = getWindow();
            wd.setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Menu Item click listener, we only has return option here.
     *
     * @return boolean, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // selected starts true so the home item reports itself handled; any other item is passed
        // to super.
        boolean selected = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
            default:
                selected = super.onOptionsItemSelected(item);
                break;
        }
        return selected;
    }

    /**
     * Deal with backkey click.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key's key-up without calling super, so the hardware back key does not
        // close this screen; the toolbar home arrow leads out through back().
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyUp(keyCode, event);
    }

    /**
     * perform return exit action to login detail or register detail.
     */
    private void back() {
        // mFrom 1002 returns to DetailSignupActivity and any other value to NewLoginActivity; both
        // start in a new task that clears the old one, and finish() then closes this screen.
        if (mFrom == 1002) {
            startActivity(new Intent(PaymentActivity.this, DetailSignupActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        } else {
            startActivity(new Intent(PaymentActivity.this, NewLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

        finish();
    }

    /**
     * Dismissing a general error dialog puts the purchase buttons back into their tappable state.
     */
    @Override
    public void onErrorDialogDismiss() {
        restore();
    }

    @Override
    public void onNetworkErrorDialogDismiss() {
        // Dismissing a network error dialog restores the buttons the same way.
        restore();
    }

    /**
     * deal with purchase result.
     *
     * @param requestCode deal with request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1004 is handed to the base activity; every other code skips super.
        if (requestCode == 1004) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // No result data means the purchase screen closed without an answer, so the buttons are
        // restored through the handler.
        if (data == null) {
            mHandler.post(mRestore);
            return;
        }
        // 1002 is the request code SubscriptionBuyer passes to startIntentSenderForResult.
        if (requestCode == 1002) {
            // A missing RESPONSE_CODE extra reads as 0, the billing OK value, so it is handled as
            // a completed purchase.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (responseCode == 0) {
                try {

                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    // The trial action is reported only for the seven-day trial SKU and only when
                    // mFrom is not 3.
                    if (!TextUtils.isEmpty(sku) && sku.equalsIgnoreCase("com.examplefit.iap.seven_day_trial.v1") && mFrom != 3) {
                        Tapjoy.actionComplete("YOUR_TAPJOY_ACTION_ID");

                    }
                    // Trial purchases are tracked as zero-value registrations; quarterly purchases
                    // track the real price converted from micros, e.g. "24990000" / 1,000,000 =
                    // 24.99. Other SKUs get no extra events here.
                    if (!TextUtils.isEmpty(sku) && sku.equalsIgnoreCase("com.examplefit.iap.seven_day_trial.v1")) {
                        FacebookTracking.completeRegistration(this, 0.0f, currency, "7 day trial");
                        AppsFlyerTracking.completeRegistration(this, 0.0f, currency, "7 day trial");
                        FirebaseTracking.completeTrialSignup(this);
                        GoogleAnalytics.logEvent(this, "ANDROID_SIGNUP", "SIGNUP_COMPLETE", "Paywall - start 7 day trial");
                        Answers.getInstance().logCustom(new CustomEvent("Paywall - start 7 day trial"));

                    } else if (!TextUtils.isEmpty(sku) && sku.equalsIgnoreCase("com.examplefit.iap.quarter.v1")) {
                        float price = Long.valueOf(realPriceList.get("com.examplefit.iap.quarter.v1")) / 1000000f;
                        FirebaseTracking.purchase(this, price, currency);
                        GoogleAnalytics.logEvent(this, "ANDROID_SIGNUP", "SIGNUP_COMPLETE", "Paywall - start 3 month subscription");
                        Answers.getInstance().logCustom(new CustomEvent("Paywall - start 3 month subscription"));

                    }

                } catch (Exception e) {
                    // A tracking failure is only logged; the receipt upload below still runs.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                // The receipt is uploaded for every OK response, whatever the SKU.
                uploadReceipt(purchaseData);
                LogUtils.log("Payment", "purchaseData received");
                LogUtils.log("Payment", "dataSignature : " + dataSignature);
            } else {//quit paying, restore display.
                mHandler.post(mRestore);
            }
        }
    }

    /**
     * Uploads a receipt through the debug endpoint, then reloads the user.
     */
    private void purchaseInDebug(String sku) {
        // Success opens TodayActivity in a cleared task unless the activity is already finishing;
        // a failure at either step shows an error dialog only while isShown() is true.
        RequestFactory.uploadReceiptForDebug(sku, new NetworkCallback(PaymentActivity.this) {
            @Override
            public void onSuccess(String response) {
                RequestFactory.getUser(new NetworkCallback(PaymentActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        if (!isFinishing()) {
                            Gson gson = new Gson();
                            Global.setUser(gson.fromJson(response, User.class));
                            startActivity(new Intent(PaymentActivity.this, TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        LogUtils.log("SplashActivity", "getUser fail");
                        if (isShown())
                            processError(errorCode, message);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (isShown())
                    processError(errorCode, message);
            }
        });
    }

    /**
     * Sends the product id and purchase token from the purchase JSON to the server. On success it
     * starts a user refetch, whose own success opens TodayActivity in a cleared task, and at the
     * same time records the successful upload and saves global and user state. On failure, the
     * error dialog's dismiss listener calls this method again with the same data, so the upload
     * repeats until it succeeds or the activity finishes.
     */
    private void uploadReceipt(final String purchaseData) {
        try {
            // Invalid JSON, or a missing productId or purchaseToken, lands in the JSONException
            // handler, so nothing is sent and no dialog appears.
            JSONObject jo = new JSONObject(purchaseData);
            final String sku = jo.getString("productId");
            // The sign-up event is logged as successful before the server has accepted the
            // receipt.
            Answers.getInstance().logSignUp(new SignUpEvent().putMethod(sku).putSuccess(true));

            RequestFactory.uploadReceipt(sku, jo.getString("purchaseToken"), new NetworkCallback(PaymentActivity.this) {
                @Override
                public void onSuccess(String response) {

                    // The isFinishing guard drops the whole success path, including the local
                    // saves, when the screen is already closing.
                    if (!isFinishing()) {
                        RequestFactory.getUser(new NetworkCallback(PaymentActivity.this) {
                            @Override
                            public void onSuccess(String response) {
                                if (!isFinishing()) {
                                    Gson gson = new Gson();
                                    Global.setUser(gson.fromJson(response, User.class));
                                    startActivity(new Intent(PaymentActivity.this, TodayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                LogUtils.log("SplashActivity", "getUser fail");
                                if (isShown())
                                    processError(errorCode, message);
                            }
                        });

                        Answers.getInstance().logCustom(new CustomEvent("Receipt Upload - OLD - Success"));

                        // These local updates run right after the refetch is requested, not after
                        // it returns, so they take effect even if getUser later fails.
                        Global.setUploadReceiptSuccess(true);

                        // Global state is written with Global.save only after the subscription
                        // adjustment, and the onboarding-workout flag and the user are saved next.
                        Global.add5HoursToSubscription();
                        Global.save(PaymentActivity.this);
                        Global.setOnboardWorkout(PaymentActivity.this, true);
                        User.save(getApplicationContext());
                        GoogleAnalytics.logEvent(PaymentActivity.this, "ANDROID_SIGNUP", "SIGNUP_COMPLETE", "Paywall - New user, purchased subscription and completed signup" + sku);
                        Answers.getInstance().logCustom(new CustomEvent("Paywall - New user, purchased subscription and completed signup: " + sku));
                        Answers.getInstance().logCustom(new CustomEvent("1.2 Completed Signup Old Form - v2")
                                .putCustomAttribute("type", Global.getRegistrationType()));
                        Answers.getInstance().logCustom(new CustomEvent("Completed Signup A"));
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    Answers.getInstance().logCustom(new CustomEvent("Receipt Upload - OLD - Failed"));

                    // The retry runs only when the dialog is dismissed, so each new attempt waits
                    // for the user.
                    if (!isFinishing())
                        processError(errorCode, message, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                uploadReceipt(purchaseData);
                            }
                        });
                }
            });
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view nothing happens.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Marks the screen as able to show dialogs. If billing could not be bound, the error dialog is
     * shown on every resume, and dismissing it leaves through back(); this also covers the case
     * where initialize ran while the screen was not yet shown.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        hideKeyboard();
        mShown = true;
        if (mNoGooglePlay != null && mNoGooglePlay)
            processError(0, getString(R.string.could_not_googleplay), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    back();
                }
            });
    }

    /**
     * Clears mShown so callbacks stop opening dialogs, schedules a local notification with
     * argument 3, and saves any edited profile fields.
     */
    @Override
    public void onPause() {
        super.onPause();
        mShown = false;
        LocalNotification.getInstance().schedule(this, 3);

        checkCompleteForm();
    }

    /**
     * Does nothing unless a table row was tapped; otherwise it saves email and profile through
     * saveEmail and logs the completed-form events after the first successful save. Failures are
     * ignored here, while the button handlers make their own saveEmail call that does report
     * errors.
     */
    private void checkCompleteForm() {

        if (mModified) {
            saveEmail(new NetworkCallback(this) {
                @Override
                public void onSuccess(String response) {
                    if (!mFiredEvent) {
                        AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.COMPLETED_FORM_SIGNUP_A,
                                new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                        AnalyticsEventHelper.logFirebaseEvent(PaymentActivity.this, AnalyticsEventHelper.COMPLETED_FORM_SIGNUP_A,
                                new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion()),
                                new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));

                        mFiredEvent = true;
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                }
            });
        }
    }

    /**
     * Stores the global user and mFrom so a recreated activity can restore them in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(STATE_USER, Global.getUser());
        outState.putInt(FROM_NOTI, mFrom);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the user and mFrom from saved state before super.onCreate, so the global user is
     * set before base-class creation runs. Both buttons are placed at the screen height, out of
     * view. Without a global user, a locally stored user is loaded and a server refresh runs
     * before initialize; otherwise initialize runs at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Global.setUser((User) savedInstanceState.getSerializable(STATE_USER));
            mFrom = savedInstanceState.getInt(FROM_NOTI);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);

        // mFrom is read from the "swk_notification" extra, defaulting to 0, which replaces any
        // restored value; initialize later reads the "from" extra into it as well.
        mFrom = getIntent().getIntExtra("swk_notification", 0);

        mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        mMonth = (LoginButton) findViewById(R.id.payment_trial_button);
        mMonth.setY(mScreenHeight);
        mQuarter = (LoginButton) findViewById(R.id.payment_quarter_button);
        mQuarter.setY(mScreenHeight);
        if (Global.getUser() == null) {
            Global.setUser(User.load(getApplicationContext()));
            getUser_2();
        } else {
            initialize();
        }

    }

    /**
     * Saves the device locale to the user record, then fetches the user and calls initialize with
     * it. Each step is skipped once the activity is finishing, and failures show an error dialog
     * only while isShown() is true; on any failure initialize is not reached.
     */
    private void getUser_2() {

        final String locale = LocaleUtils.getLocale();

        RequestFactory.saveUser("locale", locale, new NetworkCallback(this) {
            @Override
            public void onSuccess(String response) {
                if (!isFinishing())
                    RequestFactory.getUser(new NetworkCallback(PaymentActivity.this) {
                        @Override
                        public void onSuccess(String response) {
                            if (!isFinishing()) {
                                Gson gson = new Gson();
                                Global.setUser(gson.fromJson(response, User.class));
                                initialize();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            LogUtils.log("SplashActivity", "getUser fail");
                            if (isShown())
                                processError(errorCode, message);
                        }
                    });
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LogUtils.log("SplashActivity", "saveLocale fail");

                if (isShown() && !isFinishing())
                    processError(errorCode, message);
            }
        });
    }

    /**
     * Builds the screen from the global user: binds billing, fills the title and avatar, copies
     * profile values for the table, and wires up the table and both purchase buttons. It is called
     * from onCreate or after getUser_2's refresh, with Global.getUser() already set.
     */
    private void initialize() {
        Answers.getInstance().logCustom(new CustomEvent("Payment Activity created"));

        mUnit = Global.getUser().getUnit_system_id();
        mUser = Global.getUser();
        mFrom = getIntent().getIntExtra("from", 0);
        SweatLayout root = (SweatLayout) findViewById(R.id.payment_root);
        root.setResizeListener(new SweatLayout.LayoutResizeListener() {
            @Override
            public void onSizeChange(int w, int h) {
                int y = (h - mTable.getMeasuredHeight()) / 2;

            }
        });

        // Binds the Play Store billing service with an explicit package. A null resolveService
        // result or a false bindService result sets mNoGooglePlay, and the retrieval task starts
        // later from mServiceConnection once the connection arrives.
        Intent s = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        s.setPackage("com.android.vending");
        ResolveInfo p = getPackageManager().resolveService(s, 0);
        if (p != null) {
            if (p.serviceInfo != null) {
                // Uses the package of the service that actually resolved.
                s.setPackage(p.serviceInfo.packageName);
            }
            if (!bindService(s, mServiceConnection, Context.BIND_AUTO_CREATE))
                mNoGooglePlay = true;
        } else {
            mNoGooglePlay = true;
        }
        // The error dialog is shown here only if the screen is already shown; otherwise
        // onResumeFragments shows it.
        if (mShown && mNoGooglePlay != null && mNoGooglePlay)
            processError(0, getString(R.string.could_not_googleplay), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    back();
                }
            });

        TextView mTitle = (TextView) findViewById(R.id.payment_title);
        mTitle.setTypeface(FontUtils.getBebasNeueRegular(this));
        // The title joins the upper-cased greeting string, a space, the user's first name and an
        // exclamation mark.
        mTitle.setText(getString(R.string.hi).toUpperCase() + " " + Global.getUser().getFirst_name() + "!");
        mProfileImage = (CircleImageView) findViewById(R.id.payment_default);
        mProfileImage.setDefaultImageResId(R.drawable.kayla_user_img);
        // The cached bitmap is used unless it has been recycled, in which case the image loads
        // from the user's URL, as it also does when nothing is cached.
        if (Global.getProfileImage() != null) {

            Bitmap bitmap = Global.getProfileImage();
            if (bitmap.isRecycled()) {
                mProfileImage.setImageUrl(Global.getUser().getImage_url());
            } else {
                mProfileImage.setDefaultBitmap(bitmap);
            }
        } else {
            mProfileImage.setImageUrl(Global.getUser().getImage_url());
        }
        initSystemUI("");
        User u = Global.getUser();

        // Local copies: the pickers change the global user, and their callbacks copy the new
        // values back here for display and for saveEmail.
        mHeight = u.getHeight_cm();
        mWeight = u.getWeight_kg();
        mUnit = u.getUnit_system_id();
        mFoodCategoryName = u.getFood_category_name();
        mFoodCategoryId = u.getFood_category_id();

        mTable = (TableView) findViewById(R.id.payment_table);

        mTable.setStyle(1);
        mTable.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        mTable.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        mTable.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));


        // Any row tap, the email row included, sets mModified so the next pause or purchase tap
        // saves the form.
        mTable.setOnTableClickListener(new TableView.OnTableItemClickListener() {
            @Override
            public void onTableItemClick(int i) {
                mModified = true;
                switch (i) {
                    case 0:
                        // Pickers open only while isShown() is true; each update callback copies
                        // the new global value and refreshes the table.
                        if (isShown()) {
                            ProfileSettingsHelper.createHeightPicker(PaymentActivity.this, Global.getUser(), false, new ProfileSettingsHelper.ProfileSettingsCallback() {
                                @Override
                                public void onUpdate() {
                                    mHeight = Global.getUser().getHeight_cm();
                                    mTable.refresh();
                                }
                            });
                        }
                        break;
                    case 1:
                        if (isShown()) {

                            ProfileSettingsHelper.createWeightPicker(PaymentActivity.this, Global.getUser(), false, new ProfileSettingsHelper.ProfileSettingsCallback() {
                                @Override
                                public void onUpdate() {
                                    mWeight = Global.getUser().getWeight_kg();
                                    mTable.refresh();
                                }
                            });
                        }


                        break;
                    case 2:
                        if (isShown())
                            ProfileSettingsHelper.showDietPicker(PaymentActivity.this, Global.getUser(), false, new ProfileSettingsHelper.ProfileSettingsCallback() {
                                @Override
                                public void onUpdate() {
                                    mFoodCategoryName = Global.getUser().getFood_category_name();
                                    mFoodCategoryId = Global.getUser().getFood_category_id();
                                    mTable.refresh();
                                }
                            });
                        break;
                    case 3:

                        break;
                }
            }

            @Override
            public void onSwitchChange(int i, boolean b) {
            }
        });
        // Adapter with four fixed rows in this order: height, weight, diet and email; row 3 is the
        // field saveEmail reads with getEditText(3).
        mTable.setAdapter(new TableViewAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public int getType(int i) {
                // Row type codes handed to TableView: rows 0 and 1 are type 2, row 2 is type 1,
                // row 3 is type 5, and any other index falls back to 1.
                switch (i) {
                    case 0:
                    case 1:
                        return 2;
                    case 2:
                        return 1;
                    case 3:
                        return 5;
                    default:
                        return 1;
                }
            }

            @Override
            public String getTitle(int i) {
                switch (i) {
                    case 0:
                        return getString(R.string.height);
                    case 1:
                        return getString(R.string.weight);
                    case 2:
                        return getString(R.string.diet);
                    case 3:
                        return getString(R.string.email);
                }
                return "";
            }

            @Override
            public Content getDimContent(int pos) {
                // Suffix per row: with unit 2 the height and weight rows get " ft" and " lbs",
                // otherwise " cm" and " kg"; the diet row shows the category name and the email
                // row the stored email, all in the same semibold font and size.
                Content c = new Content();
                if (pos == 0) {
                    if (mUnit == 2)
                        c.dim = " ft";
                    else
                        c.dim = " cm";
                } else if (pos == 1) {
                    if (mUnit == 2)
                        c.dim = " lbs";
                    else
                        c.dim = " kg";
                } else if (pos == 2) {
                    c.dim = mFoodCategoryName;
                } else if (pos == 3) {
                    c.dim = Global.getUser().getEmail();
                }

                c.typeface = FontUtils.getOpenSansSemiBold(PaymentActivity.this);
                c.size = getResources().getDimensionPixelSize(R.dimen.login_button_small);
                return c;
            }

            @Override
            public String getContent(int i) {
                // With unit 2, height goes through cm2feet and weight through kg2lbs; otherwise
                // the stored numbers are shown as they are, e.g. 170 cm gives "170". Rows 2 and 3
                // show current and goal weight, cast to int when the unit is 2.
                User u = Global.getUser();
                switch (i) {
                    case 0:
                        return mUnit == 2 ? UnitUtils.cm2feet(mHeight) : mHeight + "";
                    case 1:
                        return mUnit == 2 ? UnitUtils.kg2lbs(mWeight) + "" : (mWeight + "");
                    case 2:
                        return mUnit == 2 ? ((int) u.getCurrent_weight() + "") : (u.getCurrent_weight() + "");
                    case 3:
                        return mUnit == 2 ? ((int) u.getGoal_weight() + "") : (u.getGoal_weight() + "");
                }
                return "";
            }
        });

        // The monthly button uses the red theme colour; its tap saves the form and starts the
        // monthly or trial purchase.
        mMonth.setColor(getResources().getColor(R.color.theme_red));
        mMonth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Saves edited fields first, so for this tap saveEmail may run twice: once here
                // and once below.
                checkCompleteForm();

                AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.STARTED_PAYMENT_SIGNUP_A
                        , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion())
                        , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                AnalyticsEventHelper.logFirebaseEvent(view.getContext(), AnalyticsEventHelper.STARTED_PAYMENT_SIGNUP_A
                        , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion())
                        , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));

                // The purchase waits for the server save; on success freemium users buy the
                // standard monthly plan and everyone else the trial. A failed save shows an error
                // only while the screen is shown.
                boolean isfirst = saveEmail(new NetworkCallback(PaymentActivity.this) {

                    @Override
                    public void onSuccess(String response) {
                        if (!isFinishing()) {

                            Answers.getInstance().logCustom(new CustomEvent("1.1.2 Updated Signup Old Form - v2")
                                    .putCustomAttribute("country", Global.getUser().getCountry())
                                    .putCustomAttribute("product", "monthly")
                                    .putCustomAttribute("type", Global.getRegistrationType()));

                            if (Global.isFreemium()) {
                                buyMonth();
                            } else {
                                buyWeek();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (!isFinishing() && mShown) {
                            Answers.getInstance().logCustom(new CustomEvent("Payment Monthly - failed to save user"));

                            processError(errorCode, message);
                        }
                    }
                });
                if (!isfirst) {
                    buyWeek();
                }

                // Hides the quarterly button and folds this one while the purchase runs; restore()
                // reverses both.
                mQuarter.setAlpha(0f);
                mMonth.toggle(null);
            }
        });
        // The quarterly button uses the blue theme colour and follows the same flow as the monthly
        // button.
        mQuarter.setColor(getResources().getColor(R.color.theme_blue));
        mQuarter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                checkCompleteForm();

                AnalyticsEventHelper.logCrashlyticsEvent(AnalyticsEventHelper.STARTED_PAYMENT_SIGNUP_A
                        , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion())
                        , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));
                AnalyticsEventHelper.logFirebaseEvent(view.getContext(), AnalyticsEventHelper.STARTED_PAYMENT_SIGNUP_A
                        , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_VERSION, Global.getAppVersion())
                        , new Pair<>(AnalyticsEventHelper.CUSTOM_ATTRIBUTE_LOGIN_TYPE, Global.getRegistrationType()));

                // Same save-then-buy flow as the monthly button, ending in buyQuarter; its failure
                // event is logged before the shown check.
                boolean isFirst = saveEmail(new NetworkCallback(PaymentActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        if (!isFinishing()) {
                            Answers.getInstance().logCustom(new CustomEvent("1.1.2 Updated Signup Old Form - v2")
                                    .putCustomAttribute("country", Global.getUser().getCountry())
                                    .putCustomAttribute("product", "quarterly")
                                    .putCustomAttribute("type", Global.getRegistrationType()));

                            buyQuarter();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        Answers.getInstance().logCustom(new CustomEvent("Payment Quarterly - failed to save user"));

                        if (!isFinishing() && mShown)
                            processError(errorCode, message);
                    }
                });
                if (!isFirst) {
                    buyQuarter();
                }
                // Mirrors the monthly button: the quarterly button folds and the monthly one is
                // hidden.
                mQuarter.toggle(null);
                mMonth.setAlpha(0f);

            }
        });

    }


    /**
     * Logs the paywall-shown events when the framework calls this two-argument form after
     * creation.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        GoogleAnalytics.logEvent(PaymentActivity.this, "ANDROID_SIGNUP", "PAYWALL_SHOWN", "New user, more details page");
        Answers.getInstance().logCustom(new CustomEvent("New user, more details page"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Starts the trial purchase. The deep-link flag picks the one-month trial SKU with no
     * add-to-cart events; otherwise the seven-day trial is bought after zero-value add-to-cart
     * events in the cached currency. This matches the trial SKU getSubscriptions queried.
     */
    private void buyWeek() {
        LogUtils.log("PaymentActivity", currency);
        if (Global.getFacebookDeepLink()) {
            subScribe("com.examplefit.iap.one_month_trial.v1");
        } else {

            FacebookTracking.addToCart(this, 0.0f, currency, "7 day trial");
            AppsFlyerTracking.addToCart(this, 0.0f, currency, "7 day trial");
            subScribe("com.examplefit.iap.seven_day_trial.v1");
        }
    }

    /**
     * Reports the standard plan's real price, then starts its purchase. It needs getSubscriptions
     * to have cached that SKU's micros string; e.g. "9990000" / 1,000,000 gives 9.99.
     */
    private void buyMonth() {

        float price = Long.valueOf(realPriceList.get("com.examplefit.iap.standard.v1")) / 1000000f;
        FacebookTracking.addToCart(this, price, currency, "1_month_subscription");
        subScribe("com.examplefit.iap.standard.v1");
    }

    /**
     * Same as buyMonth for the quarterly SKU, reported to both add-to-cart trackers before the
     * purchase starts.
     */
    private void buyQuarter() {
        float price = Long.valueOf(realPriceList.get("com.examplefit.iap.quarter.v1")) / 1000000f;
        FacebookTracking.addToCart(this, price, currency, "3_month_subscription");
        AppsFlyerTracking.addToCart(this, price, currency, "3_month_subscription");
        subScribe("com.examplefit.iap.quarter.v1");
    }

    /**
     * Reads the email typed into row 3 and sends it with the default timezone id, height, weight
     * and food category id. With no stored email and an empty field, nothing is sent and the
     * callback, if any, gets onFailure with the enter-valid-email message. With a stored email, an
     * empty field falls back to it. Every branch returns true.
     */
    private boolean saveEmail(@Nullable NetworkCallback callback) {
        String email = mTable.getEditText(3);
        if (TextUtils.isEmpty(mUser.getEmail())) {
            if (!TextUtils.isEmpty(email)) {
                RequestFactory.saveEmailAndTimezone(email, TimeZone.getDefault().getID(), mHeight, mWeight, mFoodCategoryId, callback);
                return true;
            } else {
                if (callback != null) {
                    callback.onFailure(0, getString(R.string.enter_valid_email));
                }
                return true;
            }
        } else {

            if (!TextUtils.isEmpty((email))) {
                RequestFactory.saveEmailAndTimezone(email, TimeZone.getDefault().getID(), mHeight, mWeight, mFoodCategoryId, callback);
                return true;
            } else {
                RequestFactory.saveEmailAndTimezone(mUser.getEmail(), TimeZone.getDefault().getID(), mHeight, mWeight, mFoodCategoryId, callback);
                return true;
            }
        }
    }


    /**
     * Only while the screen is shown, unfolds any folded button and brings back any hidden one,
     * enabling each again, so both offers are tappable after a cancelled or failed purchase.
     * Buttons that are neither folded nor hidden are left unchanged.
     */
    private void restore() {
        if (mShown) {
            if (mMonth.isFold()) {
                mMonth.setEnabled(true);
                mMonth.toggle(null);
            }
            if (mMonth.getAlpha() == 0) {
                mMonth.setEnabled(true);
                mMonth.setAlpha(1);
            }
            if (mQuarter.isFold()) {
                mQuarter.setEnabled(true);
                mQuarter.toggle(null);
            }
            if (mQuarter.getAlpha() == 0) {
                mQuarter.setEnabled(true);
                mQuarter.setAlpha(1);
            }
        }
    }

    /**
     * Wraps restore so onActivityResult can post it to mHandler and have it run on a later pass of
     * the main loop.
     */
    private Runnable mRestore = new Runnable() {

        @Override
        public void run() {
            restore();
        }
    };

    /**
     * Gets a purchase PendingIntent for one SKU on a worker thread, passing the user id as the
     * developer payload that getSubscriptions later compares, then launches it on the UI thread. A
     * null intent, whether from a remote error or any other throwable, launches nothing.
     */
    private class SubscriptionBuyer extends AsyncTask<String, Void, PendingIntent> {

        @Override
        protected PendingIntent doInBackground(String... params) {
            PendingIntent pIntent = null;
            try {
                // Without a BUY_INTENT entry in the bundle, pIntent stays null.
                Bundle buyIntent = mService.getBuyIntent(3, getPackageName(), params[0], "subs", String.valueOf(Global.getUser().getId()));
                pIntent = buyIntent.getParcelable("BUY_INTENT");

            } catch (RemoteException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            } catch (Throwable e) {

            } finally {
                return pIntent;
            }
        }

        @Override
        protected void onPostExecute(PendingIntent result) {
            if (result != null) {
                try {
                    // The result comes back to onActivityResult under request code 1002; the three
                    // zeros leave the intent flags unchanged.
                    startIntentSenderForResult(result.getIntentSender(), 1002, new Intent(),
                            Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                } catch (IntentSender.SendIntentException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Runs getSubscriptions on a worker thread and acts on its code in onPostExecute, which does
     * nothing when there is no global user.
     */
    private class SubscriptionRetriever extends AsyncTask<Void, Void, Integer> {


        @Override
        protected Integer doInBackground(Void... params) {
            return getSubscriptions();
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (Global.getUser() != null) {

                // Code 2 means billing is unusable, and the dialog leaves through back(); code 1
                // re-uploads the matched purchase as a receipt.
                if (result == 2) {
                    processError(0, getString(R.string.could_not_googleplay), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            back();
                        }
                    });
                } else if (result == 1) {
                    uploadReceipt(alreadyPurchaseData);

                } else {
                    // Code 3 shows the subscription error dialog and still goes on to checkout
                    // tracking and button setup, where code 0 goes directly.
                    if (result == 3) {
                        processError(0, getString(R.string.could_not_googleplay_subscription), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                back();
                            }
                        });
                    }
                    FacebookTracking.initiateCheckout(PaymentActivity.this);
                    AppsFlyerTracking.initiateCheckout(PaymentActivity.this);

                    boolean trial = false;
                    boolean trial_month = false;
                    boolean quarter = false;

                    // These flags record which offers returned details; only those offers get a
                    // button.
                    for (String subscription : subList) {
                        if (subscription.equalsIgnoreCase("com.examplefit.iap.seven_day_trial.v1")) {
                            trial = true;
                        } else if (subscription.equalsIgnoreCase("com.examplefit.iap.one_month_trial.v1")) {
                            trial_month = true;
                        } else if (subscription.equalsIgnoreCase("com.examplefit.iap.quarter.v1")) {
                            quarter = true;
                        }
                    }
                    // The first button to appear starts after 500 ms and the next one 500 ms
                    // later.
                    int delay = 500;
                    // Without the table, buttons move up by the payment_button_move dimension;
                    // with it they land a gap below the table, e.g. table bottom 900, gap 40 and
                    // current Y 1920 give yBy(-980), ending at Y 940.
                    int monthDistance = -getResources().getDimensionPixelSize(R.dimen.payment_button_move);
                    if (mTable != null) {
                        monthDistance = mTable.getBottom() + getResources().getDimensionPixelSize(R.dimen.payment_button_gap) - (int) mMonth.getY();
                    }
                    // In freemium mode the monthly button shows the standard price per month;
                    // otherwise the seven-day trial wins over the one-month trial, and with
                    // neither one the button stays off-screen.
                    if (Global.isFreemium()) {
                        mMonth.setText(priceList.get("com.examplefit.iap.standard.v1") + " " + getString(R.string.per_month), null);
                        animateLoginButton(mMonth, delay, monthDistance);
                        delay += 500;
                    } else {
                        if (trial) {
                            mMonth.setText(getString(R.string.s7_day_free_trial), "1 " + getString(R.string.per_month) + " " + priceList.get("com.examplefit.iap.seven_day_trial.v1"));
                            animateLoginButton(mMonth, delay, monthDistance);
                            delay += 500;
                        } else if (trial_month) {
                            mMonth.setText(getString(R.string.s30_day_free_trial), "1 " + getString(R.string.per_month) + " " + priceList.get("com.examplefit.iap.one_month_trial.v1"));
                            animateLoginButton(mMonth, delay, monthDistance);
                            delay += 500;
                        }
                    }
                    // The quarterly button moves the same distance from the same start, so both
                    // buttons end at the same Y.
                    if (quarter) {
                        mQuarter.setText(priceList.get("com.examplefit.iap.quarter.v1") + " " + getString(R.string.per_3_month), "");


                        animateLoginButton(mQuarter, delay, monthDistance);
                    }

                }


            }
        }

        /**
         * Slides a button by distance over 500 ms with a slight overshoot after the given delay,
         * then toggles the button when the animation ends.
         */
        private void animateLoginButton(final LoginButton button, int delay, int distance) {

            button.animate().yBy(distance).setDuration(500).setInterpolator(new OvershootInterpolator(0.5f)).setStartDelay(delay).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    button.toggle(null);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();
        }
    }

    /**
     * Links the billing service's lifetime to this activity: connecting sets mService and starts
     * the subscription check, and disconnecting clears mService.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the raw binder into the billing interface used by getSubscriptions and
            // SubscriptionBuyer.
            mService = IInAppBillingService.Stub.asInterface(service);
            // AsyncTask must be created and executed on the main thread, hence runOnUiThread; a
            // retriever left from an earlier connection is cancelled first.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mSubscriptionRetriever == null) {
                        mSubscriptionRetriever = new SubscriptionRetriever();
                    } else {
                        mSubscriptionRetriever.cancel(true);
                        mSubscriptionRetriever = new SubscriptionRetriever();
                    }
                    mSubscriptionRetriever.execute();


                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };
    /**
     * Created while the activity is built on the main thread, so posted runnables run there; it
     * only posts mRestore.
     */
    private Handler mHandler = new Handler();
    /**
     * Stays null when binding succeeds and becomes true when the service could not be resolved or
     * bound; readers check for null before unboxing.
     */
    private Boolean mNoGooglePlay;
    private boolean mRepay = false;

    /**
     * Last retriever started, kept so a later connection can cancel it.
     */
    private SubscriptionRetriever mSubscriptionRetriever;
    /**
     * SKU id to price_amount_micros string, read by buyMonth, buyQuarter and the quarterly
     * purchase tracking.
     */
    private HashMap<String, String> realPriceList = new HashMap<>();
    /**
     * SKU id to the formatted price shown on the button labels.
     */
    private HashMap<String, String> priceList = new HashMap<>();
    /**
     * SKU ids returned by the last details query; they decide which buttons appear.
     */
    ArrayList<String> subList = new ArrayList<>();
    /**
     * Owned SKU ids from the last getPurchases call.
     */
    private List<String> boughts;
    /**
     * Purchase JSON of the owned subscription matched to the current user; SubscriptionRetriever
     * uploads it when getSubscriptions returns 1.
     */
    private String alreadyPurchaseData;


}
