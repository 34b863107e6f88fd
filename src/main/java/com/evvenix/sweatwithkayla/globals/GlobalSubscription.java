package com.evvenix.sweatwithkayla.globals;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;

/**
 * Subscription state as the server reported it: the USER_EXPIRED header flag (kept by Global),
 * the expiry date in the stored user and the stored subscription list. Nothing here grants access
 * on its own; without server data the account reads as expired.
 */
public class GlobalSubscription {

    private static final String PREFS_ONE_DOLLAR_PAYWALL = "one_dollar_paywall";
    private static final String PLAY_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions";

    /**
     * True when the backend considers the account expired:
     * <ul>
     * <li>no logged-in user (there is no account the server could have granted anything to);</li>
     * <li>the last API response carried USER_EXPIRED: true (Global.isAccountExpired);</li>
     * <li>the user's subscription_expires_at (seconds) is not after the server time, unless the
     * stored current subscription is one the server still reports as not expired.</li>
     * </ul>
     */
    public static boolean isAccountExpiredInBackend() {
        User user = Global.getUser();
        if (!GlobalUser.isLoggedIn() || user == null) {
            return true;
        }
        if (Global.isAccountExpired()) {
            return true;
        }
        long nowSeconds = Global.getServerDate().getTime() / 1000;
        if (user.getSubscription_expires_at() > nowSeconds) {
            return false;
        }
        Subscription subscription = Subscription.get();
        return subscription == null || subscription.isExpired();
    }

    /**
     * The $1 paywall variant; false until it has been stored as on.
     */
    public static boolean isOneDollarPaywall() {
        return GlobalApp.getSharedPreferences().getBoolean(PREFS_ONE_DOLLAR_PAYWALL, false);
    }

    public static boolean is14DayTrial() {
        return Global.is14DayTrial();
    }

    public static boolean isThirtyDayFreeTrial() {
        return Global.isThirtyDayFreeTrial();
    }

    /**
     * "Facebook" or "Email", as Global reports the sign-up type.
     */
    public static String getSignupType() {
        return Global.getSignupType();
    }

    /**
     * Opens the store's subscription centre for this app. A context that is not an activity gets
     * a new task. Without any app that handles the link nothing happens.
     */
    public static void goToSubCenter(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(PLAY_SUBSCRIPTIONS_URL + "?package=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing can show the subscription centre
        }
    }
}
