package com.evvenix.sweatwithkayla.globals;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.SweatSplashActivity;
import com.evvenix.sweatwithkayla.entities.First;
import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.network.Apis;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holder for the logged-in user. The user itself is the one Global keeps (saved under the "user"
 * key), so the request interceptor, which reads Global.getUser(), always sends the same id and
 * access token that this class reports. Global.init must have run before any member is used.
 */
public class GlobalUser {

    /**
     * How the current account signs in. GUEST is an account created without email or Facebook,
     * which has only the temporary id and token.
     */
    public enum LoginMethod {
        EMAIL, FACEBOOK, GUEST
    }

    /**
     * The stored user, or null when nobody has logged in or after logout.
     */
    public static User getUser() {
        return Global.getUser();
    }

    /**
     * Same user as getUser; kept for the callers that use this name.
     */
    public static User getCurrentUser() {
        return Global.getUser();
    }

    /**
     * Stores the user and tells the user listeners. null clears the stored user, in memory and on
     * disk, so a later getUser does not reload the old one.
     */
    public static void setUser(User user) {
        if (user == null) {
            Global.clearUser();
        } else {
            Global.setUser(user);
        }
    }

    /**
     * Writes the id onto the stored user. Without a stored user there is nothing to attach it to,
     * and the call does nothing.
     */
    public static void setUserId(long userId) {
        User user = Global.getUser();
        if (user != null) {
            user.setId(userId);
            Global.setUser(user);
        }
    }

    /**
     * Writes the access token onto the stored user, like setUserId.
     */
    public static void setAccessToken(String accessToken) {
        User user = Global.getUser();
        if (user != null) {
            user.setAccess_token(accessToken);
            Global.setUser(user);
        }
    }

    /**
     * Logged in means a stored user with a positive id and a non-empty access token, the same test
     * the request interceptor applies before it sends credentials.
     */
    public static boolean isLoggedIn() {
        User user = Global.getUser();
        return user != null && user.getId() > 0 && !TextUtils.isEmpty(user.getAccess_token());
    }

    /**
     * Logs out the way the logout confirmation does: the stored subscriptions and the user are
     * cleared, then the app restarts at the splash screen as the only activity of a new task.
     * Nothing is cleared or started before GlobalApp.initialize has stored a context.
     */
    public static void logout() {
        Context context = GlobalApp.getApplicationContext();
        if (context == null) {
            return;
        }
        Subscription.clear();
        if (Global.getUser() != null) {
            Global.logout(context);
        }
        Global.clearUser();
        context.startActivity(new Intent(context, SweatSplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Reloads the user from the server in the background and stores the answer. A failed call, or
     * an answer for a user who logged out meanwhile, changes nothing.
     */
    public static void refresh() {
        if (!isLoggedIn()) {
            return;
        }
        NetworkUtils.getRetrofit().create(Apis.Users.class).getUserDetails().enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User user = response.body();
                if (response.isSuccessful() && user != null && isLoggedIn()) {
                    if (TextUtils.isEmpty(user.getAccess_token())) {
                        user.setAccess_token(Global.getUser().getAccess_token());
                    }
                    setUser(user);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // the stored user stays as it was
            }
        });
    }

    /**
     * The country of the stored user; failing that, the country saved from the location lookup;
     * failing that, the device locale's country. "" only when all three are empty.
     */
    public static String getCountryCode() {
        User user = Global.getUser();
        if (user != null && !TextUtils.isEmpty(user.getCountry())) {
            return user.getCountry();
        }
        String saved = GlobalApp.getUserCountryCode();
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        return Locale.getDefault().getCountry();
    }

    public static String getCountry() {
        return getCountryCode();
    }

    public static First getFirst() {
        return Global.getFirst();
    }

    /**
     * Null when nobody is logged in. Otherwise FACEBOOK or EMAIL from the saved registration type,
     * or GUEST when the only credentials are the temporary guest ones.
     */
    public static LoginMethod getLoginType() {
        if (!isLoggedIn()) {
            return Global.hasTempDetails() ? LoginMethod.GUEST : null;
        }
        return Global.FACEBOOK.equalsIgnoreCase(Global.getRegistrationType()) ? LoginMethod.FACEBOOK : LoginMethod.EMAIL;
    }

    /**
     * Like getLoginType, but never null: without any credentials the method reads as GUEST.
     */
    public static LoginMethod getLoginMethod() {
        LoginMethod method = getLoginType();
        return method == null ? LoginMethod.GUEST : method;
    }

    /**
     * "" when there is no user or the user has no program.
     */
    public static String getUserCurrentProgramCodename() {
        Program program = currentProgram();
        return program == null || program.getCodeName() == null ? "" : program.getCodeName();
    }

    /**
     * 0 when there is no user or the user has no program.
     */
    public static long getUserCurrentProgramId() {
        Program program = currentProgram();
        return program == null ? 0 : program.getId();
    }

    /**
     * 0 when there is no user.
     */
    public static int getUserCurrentWeek() {
        User user = Global.getUser();
        return user == null ? 0 : user.getWeek();
    }

    /**
     * Whether the user is on the activity-based trial: a limited number of workout views without
     * a subscription, which the server runs for a user it put on the browsing step. False without
     * a user.
     */
    public static boolean isABTTActive() {
        User user = Global.getUser();
        return user != null && user.isBrowsing();
    }

    /**
     * Workout views the activity-based trial still allows, as the server last reported them. 0
     * without a user.
     */
    public static int remainingWorkoutViewCount() {
        User user = Global.getUser();
        return user == null ? 0 : Math.max(0, user.getRemainingWorkoutViewCount());
    }

    /**
     * The account-agnostic (guest) paywall test, as stored in GlobalApp.
     */
    public static boolean isAccountAgnostic() {
        return GlobalApp.isAccountAgnosticGuestTest();
    }

    /**
     * False without a user.
     */
    public static boolean isProgramAgnostic() {
        User user = Global.getUser();
        return user != null && user.isProgramAgnostic();
    }

    /**
     * The progress intro is the first visit to progress, which Global tracks as first_progress.
     */
    public static void setProgressIntroSeen() {
        Global.setFirstProgress(false);
    }

    private static Program currentProgram() {
        User user = Global.getUser();
        return user == null ? null : user.getProgram();
    }
}
