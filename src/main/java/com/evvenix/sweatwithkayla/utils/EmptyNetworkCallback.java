package com.evvenix.sweatwithkayla.utils;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;

/**
 * For calls whose answer nobody waits for: the request still goes through NetworkCallback
 * (retries, subscription headers), and the result, errors and expiry are only logged.
 */
public class EmptyNetworkCallback<T> extends NetworkCallback<T> {

    private static final String TAG = "EmptyNetworkCallback";

    public EmptyNetworkCallback() {
        super((SweatActivity) null);
    }

    @Override
    public void onResult(T result) {
    }

    @Override
    public void handleError(ApiError error) {
        LogUtils.log(TAG, "call failed: " + error);
    }

    @Override
    public void onSubscriptionExpired(int flag) {
    }
}
