package com.evvenix.sweatwithkayla.utils;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.ApiError;

/**
 * What the screens do with a failed API call: the error is shown by the screen, and an expired
 * subscription reported by the API is recorded so the app's gates apply.
 */
public class ApiLogicHandler {

    /**
     * Told when an API call a screen waits for has failed.
     */
    public interface ApiErrorCallback {
        void onError();
    }

    /**
     * Shows the error in the activity unless it is going away. The codes are those of
     * NetworkCallback: 5000 no connection, 5001 no workout selected, 5002 unauthorised,
     * 5003 expired, 5004 invalid request, 5005 workout week completed, 5006 already started.
     */
    public static void processError(ApiError error, SweatActivity activity) {
        if (error == null || activity == null || activity.isFinishing()) {
            return;
        }
        activity.processError(error.getCode(), error.getMessage());
    }

    /**
     * Records that the API reported the account as expired: code 0 for an expired trial, 1 for an
     * expired paid subscription.
     */
    public static void handleExpiration(int code) {
        LogUtils.log("ApiLogicHandler", code == 0 ? "trial expired" : "subscription expired");
        Global.setAccountExpired(true);
    }
}
