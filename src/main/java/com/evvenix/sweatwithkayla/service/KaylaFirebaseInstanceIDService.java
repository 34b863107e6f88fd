/*
 * Keeps the Firebase push token in step with the push services and the app's own server. On a
 * token refresh, the token goes to MobileEngage and AppsFlyer. If push is on in Global, the token
 * is also uploaded to the server; otherwise it is only stored locally. When the server answers,
 * the returned id is saved as the device id and, for a user with an access token, uploaded again;
 * if push was turned off meanwhile, the stored id is cleared.
 */
package com.evvenix.sweatwithkayla.service;

import android.content.Intent;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.emarsys.mobileengage.MobileEngage;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.NetworkCallback;
import com.evvenix.sweatwithkayla.requests.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class KaylaFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    /**
     * The served base no longer hands the token event on, so the event its manifest entry
     * declares reaches onTokenRefresh here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the instance-id action triggers a refresh; any other intent just stops the service.
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        // stopSelf with startId stops the service only if no newer start request has arrived, and
        // START_NOT_STICKY keeps it from being restarted after being killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onTokenRefresh() {
        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            MobileEngage.setPushToken(refreshedToken);

            // With push off, the token is kept in Global rather than sent, so it is still on hand
            // later.
            if (Global.getPushNotification()) {
                sendRegistrationToServer(refreshedToken);
            } else {
                Global.setDeviceToken(refreshedToken);
            }
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), refreshedToken);
        } catch (Exception e) {
            // Any failure, including from MobileEngage or AppsFlyer, is logged to Crashlytics and
            // not rethrown, so later steps in the try block are skipped.
            Crashlytics.logException(e);
        }
    }

    private void sendRegistrationToServer(final String token) {
        // The old device id is removed and the new token uploaded as two separate requests;
        // nothing here makes the removal finish first.
        RequestFactory.removeDeviceId(Global.getDeviceId(), new NetworkCallback(getApplicationContext()) {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(int code, String errorMessage) {

            }
        });

        RequestFactory.uploadToken(token, new NetworkCallback(null) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The push setting is checked again because it may have changed while the
                    // upload was in flight.
                    if (Global.getPushNotification()) {
                        // The server's numeric id becomes the stored device id as a string, for
                        // example 42 becomes "42".
                        String deviceId = String.valueOf(object.getInt("id"));
                        Global.setDeviceId(deviceId);
                        // The device id is uploaded separately only when the user has an access
                        // token.
                        if (!TextUtils.isEmpty(Global.getUser().getAccess_token())) {
                            RequestFactory.uploadDeviceId(deviceId, new NetworkCallback(KaylaFirebaseInstanceIDService.this.getApplicationContext()) {
                                @Override
                                public void onSuccess(String result) {
                                }

                                @Override
                                public void onFailure(int code, String errorMessage) {
                                }
                            });
                        }
                    } else {
                        // An empty device id marks the device as not registered once push is off.
                        Global.setDeviceId("");
                    }
                } catch (JSONException e) {
                    // A response without a numeric id field lands here, leaving the stored device
                    // id unchanged.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
            }
        });

    }
}
