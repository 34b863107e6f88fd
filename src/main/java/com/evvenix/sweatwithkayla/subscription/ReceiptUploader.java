/*
 * Sends one purchase record to the backend receipt endpoint and reports the outcome to a listener.
 * The purchase data is a JSON string, and productId, orderId and purchaseToken are read from it
 * before any network call. A network failure is retried on the main looper after a delay that
 * grows with each try; once the retries run out, the listener gets false.
 */
package com.evvenix.sweatwithkayla.subscription;

import android.os.Handler;
import android.os.Looper;

import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class ReceiptUploader {
    /**
     * Three retries after the first call allow up to four attempts.
     */
    private static final int MAX_RETRIES = 3;

    /** 2 SECOND */
    private static final int RETRY_WAIT_INTERVAL = 2_000;
    /**
     * Counted per instance and never reset, so every failure of this uploader uses up a retry.
     */
    private int retries = 0;

    private final String purchaseData;
    private UploadStatusListener listener;

    private ReceiptUploader(String data, UploadStatusListener listener) {
        this.purchaseData = data;
        this.listener = listener;
    }

    public void setStatusListener(UploadStatusListener listener) {
        this.listener = listener;
    }

    public void upload() {
        String productId = "";
        String orderId = "";
        String purchaseToken = "";
        try {
            // getString throws when a key is missing, so a record without any of the three keys
            // reports false and sends nothing.
            JSONObject object = new JSONObject(purchaseData);
            productId = object.getString("productId");
            orderId = object.getString("orderId");
            purchaseToken = object.getString("purchaseToken");
        } catch (JSONException e) {
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }

        String finalProductId = productId;
        String finalOrderId = orderId;
        String finalPurchaseToken = purchaseToken;

        Retrofit retrofit = NetworkUtils.getRetrofit();
        Apis.UserPayments service = retrofit.create(Apis.UserPayments.class);
        service.uploadReceipt(finalOrderId, finalProductId, null, finalPurchaseToken).enqueue(new Callback<ArrayList<Subscription>>() {
            @Override
            public void onResponse(Call<ArrayList<Subscription>> call, Response<ArrayList<Subscription>> response) {
                // Any response that arrives reports true.
                if (listener != null) {
                    listener.onResult(true);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Subscription>> call, Throwable t) {
                // Example: the first failure waits 2 000 ms, the second 4 000 and the third 6 000;
                // the fourth makes retries 4 > 3 and reports false.
                retries++;
                if (retries > MAX_RETRIES) {
                    if (listener != null) {
                        listener.onResult(false);
                    }
                } else {
                    // A Retrofit Call can be executed only once, so each retry sends a clone.
                    final Call<ArrayList<Subscription>> retry = call.clone();
                    // Reusing this callback keeps every retry on the same counter and the same
                    // success and failure handling.
                    final Callback<ArrayList<Subscription>> callback = this;
                    // Posting to the main looper keeps the delay and re-enqueue off the thread
                    // that reported the failure.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> retry.enqueue(callback), retries * RETRY_WAIT_INTERVAL);
                }
            }
        });
    }

    interface UploadStatusListener {
        void onResult(boolean status);
    }
}
