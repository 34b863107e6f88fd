/*
 * Registers a guest account for a user who is not logged in. It fills the shared GlobalUser with
 * country and time zone, builds a form of user fields plus advertising and attribution ids, and
 * wraps the create-user request in a SweatCall. When the server answers with a user, that user,
 * its id and its access token replace the global ones, and the friends and A/B test modules are
 * told the user changed.
 */
package com.evvenix.sweatwithkayla.account;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.abtest.ABTestCalls;
import com.evvenix.sweatwithkayla.entities.ApiError;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalApp;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;
import com.evvenix.sweatwithkayla.network.SweatCall;
import com.evvenix.sweatwithkayla.network.SweatCallback;
import com.evvenix.sweatwithkayla.trainwithfriends.TrainWithFriendsHelper;

import java.util.HashMap;
import java.util.TimeZone;

public class GuestAccountModel {

    private final SweatActivity sweatActivity;

    public GuestAccountModel(SweatActivity sweatActivity) {
        this.sweatActivity = sweatActivity;
    }

    /**
     * Returns null when a user is already logged in, so callers must handle a null call.
     */
    public final SweatCall createGuestAccount() {
        if (GlobalUser.isLoggedIn()) {
            return null;
        }
        User user = GlobalUser.getUser();
        HashMap<String, String> hashMap = new HashMap<>();
        // Country is always refreshed from GlobalUser. Time zone is only filled when empty, so an
        // existing value such as "Australia/Sydney" is kept, and otherwise the device default ID
        // is used.
        user.setCountry(GlobalUser.getCountry());
        if (TextUtils.isEmpty(user.getTimeZone())) {
            user.setTimeZone(TimeZone.getDefault().getID());
        }
        // Keys use bracket form, "user[field]", so each value is sent as a field of one nested
        // user object.
        hashMap.put("user[country]", user.getCountry());
        hashMap.put("user[idfa_token]", GlobalApp.getAdvertisingId());
        hashMap.put("user[time_zone]", user.getTimeZone());
        hashMap.put("user[dob]", "");
        hashMap.put("user[locale]", user.getLocale());
        // The attribution id comes from the AppsFlyer SDK using the application context rather
        // than the activity.
        hashMap.put("user[android_apps_flyer_id]",
            AppsFlyerLib.getInstance().getAppsFlyerUID(sweatActivity.getApplicationContext()));

        return new SweatCall<>(sweatActivity,
            NetworkUtils.getInstance().create(Apis.Users.class).createUser(hashMap), new SweatCallback<User>() {
            @Override
            final public void onSuccess(User user) {
                // A null body leaves the global user untouched.
                if (user != null) {
                    // inject user data from server into ours
                    GlobalUser.setUser(user);
                    GlobalUser.setUserId(user.getId());
                    GlobalUser.setAccessToken(user.getAccessToken());
                    // Listeners are notified only after the user, id and token are stored, so they
                    // read the new account.
                    TrainWithFriendsHelper.onUserUpdated();
                    ABTestCalls.onUserUpdated();
                }
            }

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(ApiError apiError) {
            }
        });
    }
}
