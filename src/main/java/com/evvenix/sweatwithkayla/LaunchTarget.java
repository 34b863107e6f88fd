package com.evvenix.sweatwithkayla;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.login.PaymentActivity;

/**
 * Where the splash hands on to: the welcome tour for a logged-out user, else the screen for the
 * user's signup step (details, then payment), else the dashboard.
 */
public enum LaunchTarget {
    INTRO_TOUR(IntroTourActivity.class),
    SIGNUP_DETAILS(DetailSignupActivity.class),
    PAYMENT(PaymentActivity.class),
    DASHBOARD(NewTodayActivity.class);

    private final Class<? extends SweatActivity> screen;

    LaunchTarget(Class<? extends SweatActivity> screen) {
        this.screen = screen;
    }

    public static LaunchTarget forUser() {
        if (!GlobalUser.isLoggedIn()) {
            return INTRO_TOUR;
        }
        User user = GlobalUser.getUser();
        String step = user.getCurrentStep();
        if (Global.CURRENT_STEP_DETAILS.equalsIgnoreCase(step)) {
            // Details already given move on to payment, as the login screen routes them.
            return TextUtils.isEmpty(user.getFirst_name()) || TextUtils.isEmpty(user.getLast_name()) ? SIGNUP_DETAILS : PAYMENT;
        }
        if (Global.CURRENT_STEP_PAYMENT.equalsIgnoreCase(step)) {
            return PAYMENT;
        }
        return DASHBOARD;
    }

    public Intent intent(Context context) {
        Intent intent = new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (this == SIGNUP_DETAILS) {
            intent.putExtra("from", 1);
        }
        return intent;
    }
}
