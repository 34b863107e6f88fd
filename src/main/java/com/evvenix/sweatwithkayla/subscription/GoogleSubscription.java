/*
 * A single shared controller binds to the Play Store in-app billing service, loads subscription
 * plans, starts purchases and reads their results. The needed order of calls is getInstance to
 * bind, then registerJobCallbacks, then loadPlans or subScribe, and finally onTransactionResult
 * from the activity's result callback. loadPlans first checks existing purchases and either fails
 * with a SubscriptionException subtype or fetches SKU details into GooglePlan objects. These go to
 * the PlanListener through SubscriptionCallback. subScribe fetches a buy intent in a job, and
 * SubscribeCallback launches it with request code 1002. mService, mPlan and mPlans are shared
 * across these steps.
 */
package com.evvenix.sweatwithkayla.subscription;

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
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.analytics.EmarsysTracking;
import com.evvenix.sweatwithkayla.analytics.events.EventNames;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.jobs.JobRegistry;
import com.evvenix.sweatwithkayla.jobs.ManagedJob;
import com.evvenix.sweatwithkayla.jobs.NetworkJobCallback;
import com.evvenix.sweatwithkayla.utils.AppsFlyerTracking;
import com.evvenix.sweatwithkayla.utils.FacebookTracking;
import com.evvenix.sweatwithkayla.utils.FirebaseTracking;
import com.evvenix.sweatwithkayla.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSubscription implements EventNames
{
    /**
     * Status codes returned by checkSubscription and getSubscriptions. loadPlans turns each non-OK
     * code into an exception type, and SubscriptionException uses the unknown-error value as its
     * errorCode.
     */
    static int                                  BILLING_SERVICE_OK               = 0;
    static int                                  BILLING_SERVICE_NOT_SUPPORTED    = -1;
    static int                                  ALREADY_PAYED                    = -2;
    static int                                  BILLING_SERVICE_UNKOWN_ERROR     = -4;
    static int                                  NO_AVAILABLE_SUBSCRIPTION        = -5;
    static int                                  HAS_SUBSCRIPTION                 = -6;

    /**
     * Holds the application context from getInstance, used for strings and tracking calls.
     */
    private Context mContext;
    /**
     * The plan being bought. subScribe sets it, and checkSubscription may set it from an existing
     * purchase. onTransactionResult reads its currency and price.
     */
    private GooglePlan mPlan;

    private static GoogleSubscription           sInstance;

    private PlanListener                        mPlanListener;
    private TransactionListener                 mTransactionListener;
    /**
     * Only connectService sets this, so only the listener from the first getInstance call hears
     * about disconnects.
     */
    private ConnctionListener                   mListener;

    /**
     * Both jobs stay null until registerJobCallbacks runs, and loadPlans and subScribe do nothing
     * while they are null.
     */
    private ManagedJob<List<GooglePlan>>        mSubscriptionJob;
    private ManagedJob<PendingIntent>           mSubscribeJob;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. checkSubscription,
     * getSubscriptions and doSubscription call it without a null check.
     */
    private IInAppBillingService                mService;
    private String                              mPackageName;

    /**
     * One list is cleared and refilled on each fetch, and loadPlans hands this same instance to
     * the listener.
     */
    private ArrayList<GooglePlan>                   mPlans;

    private SubscriptionException               mExecption;

    private ServiceConnection mServiceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            mService = IInAppBillingService.Stub.asInterface(service);
            if (mListener != null)
            {
                mListener.onSubscriptionServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            mService = null;
            if (mListener != null)
            {
                // A lost connection is reported as a Play failure and also kept in mExecption.
                mExecption = new GooglePlayFailException(mContext);
                mListener.onSubscriptionServiceConnectionFailed(mExecption);
            }


        }
    };

    public GoogleSubscription(Context context)
    {
        mContext = context;

    }

    /**
     * On the first call this creates the instance with the application context and starts binding;
     * the listener hears the result asynchronously.
     */
    public static GoogleSubscription getInstance(Activity context, ConnctionListener listener)
    {
        if (sInstance == null)
        {
            sInstance = new GoogleSubscription(context.getApplicationContext());
            sInstance.connectService(context, listener);
        }
        else
        {
            if (listener != null)
            {
                // Later calls report "connected" at once. They neither rebind nor replace
                // mListener.
                listener.onSubscriptionServiceConnected();
            }
        }

        return sInstance;
    }

    public void connectService(Activity context, ConnctionListener listener)
    {
        mListener = listener;
        mPackageName = context.getPackageName();
        Intent serviceIntent = new
                Intent("com.android.vending.billing.InAppBillingService.BIND");

        // Binding needs an explicit package, because Android 5.0 and later reject implicit service
        // intents.
        serviceIntent.setPackage("com.android.vending");
        // The result is null when no matching billing service is installed, and then no bind is
        // tried.
        ResolveInfo resolveInfo = context.getPackageManager().resolveService(serviceIntent, 0);
        Boolean failed = true;

        if(resolveInfo!=null)
        {
            if (null != resolveInfo.serviceInfo) {
                serviceIntent.setPackage(resolveInfo.serviceInfo.packageName);
            }

            // On success the connection arrives later through mServiceConnection, not from this
            // call.
            if (context.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE))
            {
                failed = null;
            }
        }


        if(failed != null && !failed)
        {
            mExecption = new GooglePlayFailException(mContext);
            listener.onSubscriptionServiceConnectionFailed(mExecption);
        }
    }

    public void disconnectService(Activity context)
    {
        // Unbinding happens only while a service reference is held. After onServiceDisconnected
        // clears mService, this does nothing.
        if(mService != null)
        {
            context.unbindService(mServiceConnection);
        }
    }

    /**
     * Runs the purchase check and plan fetch in the registered job. The result or exception
     * reaches the listener through SubscriptionCallback.
     */
    public void loadPlans(final ArrayList<String> plans, PlanListener listener)
    {

        if(mSubscriptionJob == null)
        {
            return;
        }

        mPlanListener = listener;
        mSubscriptionJob.submit(new Callable<List<GooglePlan>>()
        {
            @Override
            public List<GooglePlan> call() throws Exception
            {
                // Example mapping: ALREADY_PAYED becomes AlreadyPaidException; NOT_SUPPORTED or
                // UNKOWN_ERROR becomes GooglePlayFailException; HAS_SUBSCRIPTION becomes
                // GoogleSubscriptionExecption. Only NO_AVAILABLE_SUBSCRIPTION falls through to the
                // SKU fetch.
                int status = checkSubscription();
                if(status == ALREADY_PAYED)
                {
                    LogUtils.log("payment_id", "upload receipt directly");
                    throw new AlreadyPaidException(mContext);
                }

                if(status == BILLING_SERVICE_NOT_SUPPORTED || status == BILLING_SERVICE_UNKOWN_ERROR)
                {
                    throw new GooglePlayFailException(mContext);
                }

                if(status == HAS_SUBSCRIPTION)
                {
                    throw new GoogleSubscriptionExecption(mContext);
                }

                // The plans are fetched only after the check finds no auto-renewing purchase.
                if(getSubscriptions(plans) != BILLING_SERVICE_OK)
                {
                    LogUtils.log("payment_id", "get plans fail");
                    throw new GoogleSubscriptionExecption(mContext);
                }
                // Returns the shared mPlans list that getSubscriptions just filled.
                return mPlans;
            }
        });

    }


    /**
     * The instanceof test is false only for a null plan, so a null plan leads to no tracking and
     * no job.
     */
    public void subScribe(GooglePlan plan, final User u, TransactionListener listener)
    {
        if(plan instanceof GooglePlan)
        {


            // Add-to-cart events are sent before the job runs, even when the job is not
            // registered.
            FacebookTracking.addToCart(mContext,
                    plan.getBilledPriceAmount(), plan.getCurrency(), plan.getId());

            AppsFlyerTracking.addToCart(mContext,
                    plan.getCurrency(), plan.getId());
            EmarsysTracking.addToCart(
                    plan.getBilledPriceAmount(), plan.getCurrency(), plan.getId());

            mPlan = plan;
            mTransactionListener = listener;
            if(mSubscribeJob != null)
            {
            mSubscribeJob.submit(new Callable<PendingIntent>()
            {
                @Override
                public PendingIntent call()
                {
                    // The user id is sent as the developer payload, and checkSubscription later
                    // compares it to tell the current user's purchases from others.
                    return doSubscription(mPlan.getId(), String.valueOf(u.getId()));
                }
            });
            }
        }
    }

    /**
     * Asks the service, using billing API version 3 and type "subs", for the pending intent stored
     * under BUY_INTENT.
     */
    private PendingIntent doSubscription(String productId, String payLoad)
    {
        Bundle buyIntentBundle = null;
        try
        {
            buyIntentBundle = mService.getBuyIntent(3, mPackageName, productId,
                    "subs", payLoad);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");

    }

    public void onTransactionResult(int requestCode, int resultCode, Intent data)
    {
        // Code 1002 matches the request code SubscribeCallback uses to launch the buy intent.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK)
        {
            // A missing RESPONSE_CODE reads as 0, which is treated as success.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String receipt = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (responseCode == 0)
            {
                try
                {

                    JSONObject jo = new JSONObject(receipt);
                    String productId = jo.getString("productId");

                    // Product ids containing "trial" are tracked as zero-value registrations. Only
                    // the fixed list of ids below is tracked as a paid purchase.
                    if (!TextUtils.isEmpty(productId) && productId.contains("trial"))
                    {
                        FacebookTracking.completeRegistration(mContext, 0.0F, mPlan.getCurrency(),
                                productId);
                        AppsFlyerTracking.completeRegistration(mContext, 0.0F, mPlan.getCurrency(),
                                productId);
                        EmarsysTracking.completeRegistration(0.0F, mPlan.getCurrency(),
                                productId);
                    } else if (!TextUtils.isEmpty(productId) && ("com.evvenix.iap.quarter.v1".equalsIgnoreCase(productId)
                            || "com.sweat.iap.month".equalsIgnoreCase(productId) ||
                            "com.sweat.iap.month.30discount".equalsIgnoreCase(productId) ||
                            "com.evvenix.iap.oneyear.50discount".equalsIgnoreCase(productId) ||
                            "com.sweat.iap.quarter.30discount".equalsIgnoreCase(productId)
                            ))
                    {
                        FirebaseTracking.purchase(mContext, mPlan.getBilledPriceAmount(), mPlan.getCurrency());
                        Answers.getInstance().logCustom(new CustomEvent("Paywall - start 3 month subscription"));
                    }

                }
                catch (Exception e)
                {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                if(mTransactionListener != null)
                {
                    // The raw purchase JSON is passed on as the receipt.
                    mTransactionListener.onTransactionSuccess(receipt);
                }
            }
            else
            {
                if(mTransactionListener != null)
                {
                    mTransactionListener.onTransactionFail();
                }
            }
        }
        else
        {
            if(mTransactionListener != null)
            {
                mTransactionListener.onTransactionFail();
            }
        }
    }

    /**
     * Classifies this app's subscription purchases, and needs a connected service. Only
     * auto-renewing purchases count. A later purchase in the list overwrites the result of an
     * earlier one.
     */
    public int checkSubscription()
    {
        boolean haveTrueSubscription = false;
        int result = BILLING_SERVICE_UNKOWN_ERROR;
        try
        {
            if(mService.isBillingSupported(3, mPackageName, "subs") != 0)
            {
                result = BILLING_SERVICE_NOT_SUPPORTED;
            }

            // No continuation token is passed, so only the first batch of purchases is read.
            Bundle bundle1 = mService.getPurchases(3, mPackageName, "subs", null);
            int response = bundle1.getInt("RESPONSE_CODE");
            if (response == 0)
            {
                ArrayList<String> purchaseDataList = bundle1.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                // Example: if the current user has id 42 and the list has a renewing purchase with
                // payload "42" followed by one with payload "7", the result ends as
                // HAS_SUBSCRIPTION. If the order is reversed, the result is ALREADY_PAYED.
                for (String data : purchaseDataList)
                {
                    JSONObject jo = new JSONObject(data);
                    boolean isRenewing = jo.getBoolean("autoRenewing");
                    if (isRenewing)
                    {
                        haveTrueSubscription = true;
                        String payload = jo.getString("developerPayload");
                        LogUtils.log("payment_id", "payload : " + payload);
                        LogUtils.log("payment_id", "userid : " + Global.getUser().getId());
                        // the subscription belongs to the current user only if its payload is the user id
                        if (!TextUtils.isEmpty(payload) && payload.equals(String.valueOf(Global.getUser().getId())))
                        {
                            result = ALREADY_PAYED;

                            if(mPlan == null)
                            {
                                mPlan = new GooglePlan();
                            }
                            // Keeps the existing product id and raw purchase data so the
                            // AlreadyPaidException path can hand the stored receipt to the
                            // listener.
                            mPlan.setId(jo.getString("productId"));
                            Global.setAlreadyPurchaseData(data);
                            LogUtils.log("payment_id", "get old purchase data");

                        }
                        else
                        {

                            result = HAS_SUBSCRIPTION;
                        }

                    }
                }

                // No auto-renewing purchase, even with expired ones present, yields
                // NO_AVAILABLE_SUBSCRIPTION.
                if(!haveTrueSubscription)
                {

                    result = NO_AVAILABLE_SUBSCRIPTION;
                }
            }
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Queries SKU details for the given ids and rebuilds mPlans from them. It returns
     * BILLING_SERVICE_OK only if the response code is 0 and every entry parses.
     */
    private Integer getSubscriptions(ArrayList<String> itemIdList)
    {
        int result = BILLING_SERVICE_UNKOWN_ERROR;

        if (mPlans == null)
        {
            // The list is created lazily, then cleared rather than replaced on later calls.
            mPlans = new ArrayList<>();
        }
        else
        {
            mPlans.clear();
        }
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", itemIdList);

        try
        {
            if(mService.isBillingSupported(3, mPackageName, "subs") != 0)
            {
                result = BILLING_SERVICE_NOT_SUPPORTED;
            }

            Bundle skuDetails = mService.getSkuDetails(3, mPackageName, "subs", querySkus);

            int response = skuDetails.getInt("RESPONSE_CODE");
            if (response == 0)
            {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");

                for (String thisResponse : responseList)
                {
                    JSONObject object = new JSONObject(thisResponse);
                    String sku = object.getString("productId");
                    GooglePlan sp = new GooglePlan();
                    sp.setId(sku);
                    sp.setDescription(object.getString("description"));
                    sp.setCurrency(object.getString("price_currency_code"));
                    sp.setBilledPrice(object.getString("price"));
                    // The price is in micro-units, so "4990000" means 4.99 in price_currency_code.
                    sp.setBilledPriceAmount(object.getString("price_amount_micros"));

                    // Not every SKU has an introductory price, so it is read only when present.
                    if(object.has("introductoryPrice"))
                    {
                        sp.setIntroPrice(object.getString("introductoryPrice"));
                    }

                    mPlans.add(sp);

                }
                result = BILLING_SERVICE_OK;
            }

        }
        catch (RemoteException e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        finally
        {
            return result;
        }
    }

    /**
     * Must run before loadPlans or subScribe. It creates the two jobs, whose results are delivered
     * to the given activity's callbacks.
     */
    public void registerJobCallbacks(SweatActivity activity, JobRegistry jobRegistry)
    {
        mSubscriptionJob = jobRegistry.registerJob("get-subscriptions", new SubscriptionCallback(activity));
        mSubscribeJob = jobRegistry.registerJob("subscrib", new SubscribeCallback(activity));
    }

    /**
     * Only one of these methods is called per loadPlans result. onReceiptRetrieved fires when the
     * current user already has an active subscription.
     */
    public interface PlanListener
    {
        void onPlanRetrieved(List<GooglePlan> plans);
        void onReceiptRetrieved(String receipt);
        void onPlanFailed(SubscriptionException e);
    }

    public interface ConnctionListener
    {
        void onSubscriptionServiceConnected();
        void onSubscriptionServiceConnectionFailed(SubscriptionException e);
    }

    public interface TransactionListener
    {
        void onTransactionSuccess(String receipt);
        void onTransactionFail();
    }

    /**
     * Routes loadPlans outcomes. Plans trigger checkout tracking and onPlanRetrieved, and
     * SubscriptionException subtypes become listener calls.
     */
    private class SubscriptionCallback extends NetworkJobCallback<List<GooglePlan>>
    {
        SubscriptionCallback(SweatActivity activity)
        {
            super(activity);
        }

        @Override
        public void onResult(List<GooglePlan> result)
        {
            super.onResult(result);

            FacebookTracking.initiateCheckout();
            AppsFlyerTracking.initiateCheckout(mContext);
            EmarsysTracking.initiateCheckout();

            if(mPlanListener != null)
            {
                mPlanListener.onPlanRetrieved(result);
            }
        }

        @Override
        public boolean handleOtherException(Throwable e)
        {
            // AlreadyPaidException is a SubscriptionException too, so it must be checked first, or
            // it would be reported as a failure.
            if(e instanceof AlreadyPaidException)
            {
                if(mPlanListener != null)
                {
                    // Passes the purchase JSON that checkSubscription stored.
                    mPlanListener.onReceiptRetrieved(Global.getAlreadyPurchaseData());
                }
                return true;
            }
            else if(e instanceof SubscriptionException)
            {
                mExecption = (SubscriptionException) e;
                if(mPlanListener != null)
                {
                    mPlanListener.onPlanFailed((SubscriptionException) e);
                }
                return true;
            }

            // Returning false leaves other throwables to the NetworkJobCallback handling.
            return false;

        }
    }

    /**
     * Launches the buy intent that doSubscription returns, and records any SubscriptionException
     * that comes out of the job.
     */
    private class SubscribeCallback extends NetworkJobCallback<PendingIntent>
    {
        SubscribeCallback(SweatActivity activity)
        {
            super(activity);
        }

        @Override
        public void onResult(PendingIntent result)
        {
            super.onResult(result);

            // A null intent launches nothing, and no transaction listener method is called.
            if (result != null)
            {
                try
                {
                    // The purchase result comes back to the activity with request code 1002, which
                    // it must pass to onTransactionResult.
                    activity.startIntentSenderForResult(result.getIntentSender(),
                            1002, new Intent(), 0, 0, 0);
                }
                catch (IntentSender.SendIntentException e)
                {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onException(Throwable e)
        {
            super.onException(e);
            if(e instanceof SubscriptionException)
            {
                mExecption = (SubscriptionException) e;
            }
        }
    }
}
