package com.evvenix.sweatwithkayla.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A plain Retrofit callback for calls whose answer nobody waits for; a failure is only logged.
 */
public class EmptyCallback<T> implements Callback<T> {

    private static final String TAG = "EmptyCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            LogUtils.log(TAG, "call failed: " + response.code() + " " + call.request().url());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtils.log(TAG, "call failed: " + call.request().url(), t);
    }
}
