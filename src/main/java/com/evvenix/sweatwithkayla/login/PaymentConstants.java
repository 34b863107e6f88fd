/*
 * Holds Play billing product ids grouped by pricing scheme and maps each id to its billing period
 * in months. It also gives helpers for the user's signup step, purchase reupload eligibility and
 * opening the app's Play Store page. init must be called with the application context before
 * anything reads the encrypted preferences handle, which stays null until then.
 */
package com.evvenix.sweatwithkayla.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;

import java.util.HashMap;

public class PaymentConstants {

    /**
     * The nested classes act only as namespaces; their String fields are compile-time constants
     * and are read statically without an instance.
     */
    public final class NormalPrice {
        public static final String MONTH = "com.evvenix.iap.standard.v1";
        public static final String SINGLE_MONTH = "com.sweat.iap.month";
        public static final String MONTH_TRIAL = "com.evvenix.iap.one_month_trial.v1";
        public static final String SEVEN_DAY_TRIAL = "com.evvenix.iap.seven_day_trial.v1";
        public static final String FOURTEEN_DAY_TRIAL = "com.sweat.iap.month.14_day_trial";
        public static final String QUARTER = "com.evvenix.iap.quarter.v1";
        public static final String HALF_YEAR = "com.evvenix.iap.halfyear.discount.test";
        public static final String ONE_YEAR = "com.evvenix.iap.oneyear.50discount";
    }

    public final class PricingTestPrice {
        public static final String SEVEN_DAY_TRIAL = "com.sweat.iap.month.trial.pt.aug21";
    }

    public final class PromoPrice {
        public static final String MONTH = "com.sweat.iap.month.30discount";
        public static final String MONTH_TRIAL = "com.evvenix.iap.one_month_trial.30discount";
        public static final String SEVEN_DAY_TRIAL = "com.sweat.iap.month.trial.30discount";
        public static final String FOURTEEN_DAY_TRIAL = "com.sweat.iap.month.14_day_trial.30discount";
        public static final String QUARTER = "com.sweat.iap.quarter.30discount";
        public static final String HALF_YEAR = "com.evvenix.iap.halfyear.discount.test";
        public static final String ONE_YEAR = "com.evvenix.iap.oneyear.50discount";
    }

    public final class CyberWeekendPrice {
        public static final String MONTH = "com.evvenix.iap.month.50discount";
        public static final String SEVEN_DAY_TRIAL = "com.evvenix.iap.month.trial.50discount";
        public static final String ONE_YEAR = "com.evvenix.iap.oneyear.50discount";
    }

    public final class BigMacPrice {
        public static final String HALF_YEAR = "com.evvenix.iap.halfyear.discount.test";
        public static final String SEVEN_DAY_TRIAL = "sweat_monthly_seven_day_trial_subscription_v2";
        public static final String FOURTEEN_DAY_TRIAL = "com.sweat.iap.month.14_day_trial.bigmac";
        public static final String QUARTER = "com.sweat.iap.quarter.30discount";
        public static final String ONE_YEAR = "sweat_year_subscription_v2";
    }

    public static final String THIRTY_DAY_FREE_TRIAL_CODE = "FB30DayTrial";
    public static final String TWELVE_WEEK_CODE = "12_weeks_challenge";
    public static final String TWELVE_WEEK_PLAN = "com.sweat.iap.month.twelveweekchallenge";
    public static final String PROMOTION_CODE = "promotion";
    public static final String ONE_DOLLAR_FIRST_MONTH = "com.sweat.iap.month.one_dollar_first_month";
    /**
     * Lookups for an id not put below return null, so unboxing the result into an int would throw
     * a NullPointerException.
     */
    public static final HashMap<String, Integer> PRODUCT_PERIOD_MAP = new HashMap<String, Integer>();
    static {
        // monthly product id
        PRODUCT_PERIOD_MAP.put(NormalPrice.SEVEN_DAY_TRIAL, 1);
        // Monthly ids, trials included, all count as a one-month period.
        PRODUCT_PERIOD_MAP.put(NormalPrice.FOURTEEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(NormalPrice.MONTH, 1);
        PRODUCT_PERIOD_MAP.put(NormalPrice.MONTH_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(NormalPrice.SINGLE_MONTH, 1);
        PRODUCT_PERIOD_MAP.put(PromoPrice.SEVEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(PromoPrice.FOURTEEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(PromoPrice.MONTH, 1);
        PRODUCT_PERIOD_MAP.put(PromoPrice.MONTH_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(CyberWeekendPrice.MONTH, 1);
        PRODUCT_PERIOD_MAP.put(CyberWeekendPrice.SEVEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.SEVEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.FOURTEEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(ONE_DOLLAR_FIRST_MONTH, 1);
        PRODUCT_PERIOD_MAP.put(PricingTestPrice.SEVEN_DAY_TRIAL, 1);

        // quarterly product id
        PRODUCT_PERIOD_MAP.put(NormalPrice.QUARTER, 3);
        // PromoPrice.QUARTER and BigMacPrice.QUARTER hold the same string, so these puts leave one
        // entry of 3 for both.
        PRODUCT_PERIOD_MAP.put(PromoPrice.QUARTER, 3);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.QUARTER, 3);

        // half year product id
        PRODUCT_PERIOD_MAP.put(NormalPrice.HALF_YEAR, 6);
        // All three half-year constants share one string, so the three puts leave a single entry
        // of 6.
        PRODUCT_PERIOD_MAP.put(PromoPrice.HALF_YEAR, 6);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.HALF_YEAR, 6);

        // one year product id
        PRODUCT_PERIOD_MAP.put(NormalPrice.ONE_YEAR, 12);
        // NormalPrice, PromoPrice and CyberWeekendPrice ONE_YEAR share one string, so with
        // BigMacPrice.ONE_YEAR the map holds two yearly entries of 12.
        PRODUCT_PERIOD_MAP.put(PromoPrice.ONE_YEAR, 12);
        PRODUCT_PERIOD_MAP.put(CyberWeekendPrice.ONE_YEAR, 12);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.ONE_YEAR, 12);
    }

    private static final String PREFS_PAYMENT_TWELVE_WEEK = "payment_twelve_week";
    private static final String PREFS_PAYMENT_RESTARTED_BY_LAST_SESSION = "payment_restarted_by_last_session";
    /**
     * Assigned only by init.
     */
    private static EncryptedSharedPreferences sDefaultSharedPreferences;
    public static void init(Context applicationContext) {
        sDefaultSharedPreferences = EncryptedSharedPreferences.getPreferences(applicationContext);
    }

    /**
     * True only when a user exists and the current step is "details" or "payment", ignoring case;
     * a null user or a null step gives false.
     */
    public static boolean isUserInComplete() {
        return GlobalUser.getUser() != null &&
                    ("details".equalsIgnoreCase(GlobalUser.getUser().getCurrentStep()) ||
                "payment".equalsIgnoreCase(GlobalUser.getUser().getCurrentStep()));
    }

    /**
     * A purchase qualifies for reupload exactly when it is set to auto-renew.
     */
    public static boolean isPurchaseAvailableForReupload(Purchase purchase) {
        return purchase.isAutoRenewing();
    }

    public static void launchGooglePlay(@NonNull final Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String packageName = activity.getPackageName();
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        // Restricting the intent to the Play Store package means a device without it throws rather
        // than opening the link in a browser.
        intent.setPackage("com.android.vending");
        try {
            // If no activity can handle the intent, the exception is swallowed and the call
            // returns with nothing shown.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // no-op
        }
    }
}
