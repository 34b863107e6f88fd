package com.evvenix.sweatwithkayla.network;

import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.utils.ApiLogicHandler;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * An API call with the callback of the code that made it and, optionally, one more of the code
 * that starts it (makeCall, subscribe or execute). The answer goes through NetworkCallback, so
 * failures are retried and become ApiError codes, the subscription headers are honoured, and,
 * with an activity, the call follows that activity's network callbacks. A call runs once.
 */
public class SweatCall<T> {

    private final SweatActivity activity;
    private final Call<T> call;
    private final List<SweatCallback<T>> callbacks = new ArrayList<>();
    private boolean started = false;

    /**
     * @param activity may be null
     * @param callback may be null
     */
    public SweatCall(SweatActivity activity, Call<T> call, SweatCallback<T> callback) {
        this.activity = activity;
        this.call = call;
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Starts the call; the callback (may be null) is told after the constructor's.
     */
    public void makeCall(SweatCallback<T> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        if (started) {
            return;
        }
        started = true;
        for (SweatCallback<T> sweatCallback : new ArrayList<>(callbacks)) {
            sweatCallback.onCallStart();
        }
        call.enqueue(new NetworkCallback<T>(activity) {
            @Override
            public void onResult(T result) {
                for (SweatCallback<T> sweatCallback : new ArrayList<>(callbacks)) {
                    sweatCallback.onCallSuccess(result);
                    sweatCallback.onComplete();
                }
            }

            @Override
            public void handleError(ApiError error) {
                for (SweatCallback<T> sweatCallback : new ArrayList<>(callbacks)) {
                    sweatCallback.onCallError(error);
                    sweatCallback.onComplete();
                }
            }

            @Override
            public void onSubscriptionExpired(int flag) {
                ApiLogicHandler.handleExpiration(flag);
            }
        });
    }

    public void subscribe(SweatCallback<T> callback) {
        makeCall(callback);
    }

    public void execute(SweatCallback<T> callback) {
        makeCall(callback);
    }
}
