/*
 * Collects the store identifiers for subscription products, base plans and offers, grouped by
 * pricing scheme, and records a billing period in months for many of them in PRODUCT_PERIOD_MAP,
 * which the static block fills when the class loads. getPlanPeriod reads that map, and the two
 * isLegacy methods sort product ids by matching them against fixed ids. init stores the shared
 * encrypted preferences in a static field. Further helpers check whether the current user is at an
 * early signup step, read a purchase's renewal flag, and open the app's store listing.
 */
package com.evvenix.sweatwithkayla.payment.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;

import java.util.HashMap;

public class PaymentConstants {


    /**
     * HALF_YEAR and ONE_YEAR hold the same strings as the same-named PromoPrice fields, so in the
     * period map each pair is a single key.
     */
    public final class NormalPrice {
        public static final String MONTH = "com.evvenix.iap.standard.v1";
        public static final String THIRTY_DAY_TRIAL = "com.evvenix.iap.one_month_trial.v1";
        public static final String QUARTER = "com.evvenix.iap.quarter.v1";
        public static final String HALF_YEAR = "com.evvenix.iap.halfyear.discount.test";
        public static final String ONE_YEAR = "com.evvenix.iap.oneyear.50discount";
        public static final String SEVEN_DAY_TRIAL = "com.evvenix.iap.seven_day_trial.v1";
        public static final String FOURTEEN_DAY_TRIAL = "com.sweat.iap.month.14_day_trial";
        public static final String SINGLE_MONTH = "com.sweat.iap.month";
    }

    /**
     * These are plain codes, not product ids, and have no entry in PRODUCT_PERIOD_MAP, so
     * getPlanPeriod returns -1 for them.
     */
    public static final String PROMOTION_CODE = "promotion";
    public static final String TWELVE_WEEK_CODE = "12_weeks_challenge";
    public static final String THIRTY_DAY_FREE_TRIAL_CODE = "FB30DayTrial";

    public static final String ONE_DOLLAR_THREE_MONTH_MONTHLY_PRODUCT = "com.sweat.iap.month.one_dollar_three_month";
    public static final String ONE_DOLLAR_FIRST_MONTH = "com.sweat.iap.month.one_dollar_first_month";
    public static final String ONE_DOLLAR_THREE_MONTH_ANNUAL_PRODUCT = "com.sweat.iap.oneyear.one_dollar_three_month";
    /**
     * TWELVE_WEEK_PLAN is not a key in the period map, so getPlanPeriod returns -1 for it.
     */
    public static final String TWELVE_WEEK_PLAN = "com.sweat.iap.month.twelveweekchallenge";

    /**
     * QUARTER matches BigMacPrice.QUARTER and HALF_YEAR matches both other HALF_YEAR fields, so
     * the map holds one entry for each shared string.
     */
    public final class PromoPrice {

        public static final String THIRTY_DAY_TRIAL = "com.evvenix.iap.one_month_trial.30discount";
        public static final String MONTH = "com.sweat.iap.month.30discount";
        public static final String QUARTER = "com.sweat.iap.quarter.30discount";
        public static final String HALF_YEAR = "com.evvenix.iap.halfyear.discount.test";
        public static final String ONE_YEAR = "com.evvenix.iap.oneyear.50discount";
        public static final String SEVEN_DAY_TRIAL = "com.sweat.iap.month.trial.30discount";
        public static final String FOURTEEN_DAY_TRIAL = "com.sweat.iap.month.14_day_trial.30discount";
    }

    public final class CyberWeekendPrice {
        public static final String MONTH = "com.sweat.iap.month.50discount";
        public static final String ONE_YEAR = "com.sweat.iap.oneyear.33discount";
        public static final String SEVEN_DAY_TRIAL = "com.sweat.iap.month.trial.50discount";
    }

    /*BigMac one*/
    public final class BigMacPrice {
        public static final String SEVEN_DAY_TRIAL = "sweat_monthly_seven_day_trial_subscription_v2";
        public static final String FOURTEEN_DAY_TRIAL = "com.sweat.iap.month.14_day_trial.bigmac";
        public static final String ONE_YEAR = "sweat_year_subscription_v2";
        public static final String QUARTER = "com.sweat.iap.quarter.30discount";
        public static final String HALF_YEAR = "com.evvenix.iap.halfyear.discount.test";
    }

    public final class PricingTestPrice {
        public static final String SEVEN_DAY_TRIAL = "com.sweat.iap.month.trial.pt.aug21";
    }

    /**
     * Only the OFFER_ values are keys in the period map, so getPlanPeriod needs an offer id, and
     * PRODUCT_ID on its own gives -1.
     */
    public final class FullAccessSubscription {
        public static final String PRODUCT_ID = "sweat_full_access_subscription";

        public static final String OFFER_MONTHLY = "full-access-monthly";
        public static final String OFFER_YEARLY = "full-access-yearly";

        public static final String OFFER_SEVEN_DAY_TRIAL = "seven-day-trial";
        public static final String OFFER_SEVEN_DAY_TRIAL_THREE_MONTH_INTRO = "one-month-free-three-months-for-99-cents";
    }

    /**
     * BASE_PLAN_ and OFFER_ strings are ids under PRODUCT_ID, and the map stores them by those
     * ids, not by the product id.
     */
    public final class SalesAndPromotions {
        public static final String PRODUCT_ID = "sweat_sales_and_promotions";

        public static final String BASE_PLAN_CYBER_SALE_MONTHLY = "cyber-sale-monthly";
        public static final String BASE_PLAN_CYBER_SALE_YEARLY = "cyber-sale-yearly";

        public static final String BASE_PLAN_MONTHLY_50_PERCENT_OFF_7_DAY_TRIAL = "monthly-50-percent-off-with-7-day-trial";
        public static final String BASE_PLAN_YEARLY_33_PERCENT_OFF_7_DAY_TRIAL = "yearly-33-percent-off-with-7-day-trial";

        public static final String BASE_PLAN_MONTHLY_50_PERCENT_OFF = "monthly-50-percent-off";
        public static final String BASE_PLAN_YEARLY_33_PERCENT_OFF = "yearly-33-percent-off";

        public static final String OFFER_MONTHLY_7_DAY_TRIAL_6_MONTH_50_PERCENT_OFF = "7-day-trial-6-month-50-percent-off";
        public static final String OFFER_MONTHLY_6_MONTH_50_PERCENT_OFF = "6-month-50-percent-off";
        public static final String OFFER_YEARLY_12_MONTH_33_PERCENT_OFF = "12-month-33-percent-off";
    }

    /**
     * PRODUCT_ID equals NormalPrice.SEVEN_DAY_TRIAL, one of the two ids that
     * isLegacySubscriptionWithNewOffers accepts.
     */
    public final class Monthly7DayTrialBAU {
        public static final String PRODUCT_ID = "com.evvenix.iap.seven_day_trial.v1";

        public static final String OFFER_MONTHLY_7_DAY_TRIAL_6_MONTH_25_PERCENT_OFF = "monthly-7-day-trial-25-percent-off-for-6-months";
        public static final String OFFER_MONTHLY_6_MONTH_25_PERCENT_OFF = "monthly-25-percent-off-for-6-months";
    }

    /**
     * PRODUCT_ID equals NormalPrice.ONE_YEAR, the other id that isLegacySubscriptionWithNewOffers
     * accepts.
     */
    public final class YearlyBAU {
        public static final String PRODUCT_ID = "com.evvenix.iap.oneyear.50discount";

        public static final String OFFER_YEARLY_12_MONTHS_25_PERCENT_OFF = "yearly-25-percent-off-for-12-months";
    }


    /**
     * Any id except the two new product ids counts as legacy, unknown ids included; for example
     * "com.sweat.iap.month" gives true. A null id makes the String switch throw
     * NullPointerException.
     */
    public static boolean isLegacySubscription(String productId) {
        switch (productId) {
            case PaymentConstants.FullAccessSubscription.PRODUCT_ID:
            case PaymentConstants.SalesAndPromotions.PRODUCT_ID:
                return false;
            default:
                return true;
        }
    }

    /**
     * Returns true only for the two legacy product ids that Monthly7DayTrialBAU and YearlyBAU
     * reuse as their PRODUCT_ID; for example NormalPrice.ONE_YEAR gives true and NormalPrice.MONTH
     * gives false. A null id throws NullPointerException.
     */
    public static boolean isLegacySubscriptionWithNewOffers(String productId) {
        switch (productId) {
            case PaymentConstants.NormalPrice.SEVEN_DAY_TRIAL:
            case PaymentConstants.NormalPrice.ONE_YEAR:
                return true;
            default:
                return false;
        }
    }

    private static final String PREFS_PAYMENT_TWELVE_WEEK = "payment_twelve_week";
    private static final String PREFS_PAYMENT_RESTARTED_BY_LAST_SESSION = "payment_restarted_by_last_session";
    /**
     * Stays null until init runs.
     */
    private static EncryptedSharedPreferences sDefaultSharedPreferences;

    /**
     * Keys mix product ids, base plan ids and offer ids, and each value is a period in months: 1,
     * 3, 6 or 12. The map is public and can be changed, so any later put changes what
     * getPlanPeriod returns.
     */
    public static final HashMap<String, Integer> PRODUCT_PERIOD_MAP = new HashMap<>();

    /**
     * -1 marks an id with no entry, and a null id gives -1 too because no null key is ever put.
     * For example NormalPrice.QUARTER gives 3 and TWELVE_WEEK_PLAN gives -1.
     */
    public static int getPlanPeriod(String productId) {
        Integer period = PRODUCT_PERIOD_MAP.get(productId);

        return period == null ? -1 : period;
    }

    /**
     * Replaces any earlier instance, so the last context passed decides which preferences the
     * field holds.
     */
    public static void init(Context context) {
        sDefaultSharedPreferences = EncryptedSharedPreferences.getPreferences(context);
    }

    /**
     * True only when a user exists and their current step is "details" or "payment" in any letter
     * case. A null step makes both equalsIgnoreCase calls return false.
     */
    public static boolean isUserInComplete() {
        return (GlobalUser.getUser() != null &&
                ("details".equalsIgnoreCase(GlobalUser.getUser().getCurrentStep()) ||
                        "payment".equalsIgnoreCase(GlobalUser.getUser().getCurrentStep())));
    }

    /**
     * Only the purchase's auto-renew flag decides this; nothing else is checked.
     */
    public static boolean isPurchaseAvailableForReupload(final Purchase purchase) {
        return purchase.isAutoRenewing();
    }

    /**
     * Setting the package limits the VIEW intent to the Play Store app, so the link never opens in
     * a browser or another handler, and the listing is built from this app's own package name.
     */
    public static void launchGooglePlay(Activity activity) {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        launchIntent.setPackage("com.android.vending");
        try {
            activity.startActivity(launchIntent);
        } catch (ActivityNotFoundException ignore) {
            // Google Play isn't installed; nothing to open.
        }
    }

    static {
        // This block runs after the map field on the line above is initialised, since static
        // initialisers run in text order; placed earlier, these puts would hit a null map. The
        // entries from here to the QUARTER group all have a one-month period.
        PRODUCT_PERIOD_MAP.put(NormalPrice.SEVEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(NormalPrice.FOURTEEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(NormalPrice.MONTH, 1);
        PRODUCT_PERIOD_MAP.put(NormalPrice.THIRTY_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(NormalPrice.SINGLE_MONTH, 1);

        PRODUCT_PERIOD_MAP.put(PromoPrice.THIRTY_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(PromoPrice.MONTH, 1);
        PRODUCT_PERIOD_MAP.put(PromoPrice.FOURTEEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(PromoPrice.SEVEN_DAY_TRIAL, 1);

        PRODUCT_PERIOD_MAP.put(CyberWeekendPrice.MONTH, 1);
        PRODUCT_PERIOD_MAP.put(CyberWeekendPrice.SEVEN_DAY_TRIAL, 1);

        PRODUCT_PERIOD_MAP.put(BigMacPrice.SEVEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.FOURTEEN_DAY_TRIAL, 1);

        PRODUCT_PERIOD_MAP.put(ONE_DOLLAR_FIRST_MONTH, 1);

        PRODUCT_PERIOD_MAP.put(PricingTestPrice.SEVEN_DAY_TRIAL, 1);

        PRODUCT_PERIOD_MAP.put(ONE_DOLLAR_THREE_MONTH_MONTHLY_PRODUCT, 1);

        // From here the keys are offer and base plan ids of the newer products, not product ids.
        PRODUCT_PERIOD_MAP.put(FullAccessSubscription.OFFER_MONTHLY, 1);
        PRODUCT_PERIOD_MAP.put(FullAccessSubscription.OFFER_SEVEN_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(FullAccessSubscription.OFFER_SEVEN_DAY_TRIAL_THREE_MONTH_INTRO, 1);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.BASE_PLAN_MONTHLY_50_PERCENT_OFF, 1);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.BASE_PLAN_MONTHLY_50_PERCENT_OFF_7_DAY_TRIAL, 1);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.BASE_PLAN_CYBER_SALE_MONTHLY, 1);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.OFFER_MONTHLY_7_DAY_TRIAL_6_MONTH_50_PERCENT_OFF, 1);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.OFFER_MONTHLY_6_MONTH_50_PERCENT_OFF, 1);
        PRODUCT_PERIOD_MAP.put(Monthly7DayTrialBAU.OFFER_MONTHLY_7_DAY_TRIAL_6_MONTH_25_PERCENT_OFF, 1);

        // Quarterly products get a 3-month period.
        PRODUCT_PERIOD_MAP.put(NormalPrice.QUARTER, 3);
        PRODUCT_PERIOD_MAP.put(PromoPrice.QUARTER, 3);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.QUARTER, 3);

        // All three HALF_YEAR fields hold the same string, so these puts write one key three times
        // with the same value.
        PRODUCT_PERIOD_MAP.put(NormalPrice.HALF_YEAR, 6);
        PRODUCT_PERIOD_MAP.put(PromoPrice.HALF_YEAR, 6);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.HALF_YEAR, 6);

        // NormalPrice.ONE_YEAR and PromoPrice.ONE_YEAR share a string, so the first two puts here
        // write one key.
        PRODUCT_PERIOD_MAP.put(NormalPrice.ONE_YEAR, 12);
        PRODUCT_PERIOD_MAP.put(PromoPrice.ONE_YEAR, 12);
        PRODUCT_PERIOD_MAP.put(CyberWeekendPrice.ONE_YEAR, 12);
        PRODUCT_PERIOD_MAP.put(BigMacPrice.ONE_YEAR, 12);
        PRODUCT_PERIOD_MAP.put(ONE_DOLLAR_THREE_MONTH_ANNUAL_PRODUCT, 12);

        // Yearly offers and base plans of the newer products also get 12, matching the legacy
        // annual ids above.
        PRODUCT_PERIOD_MAP.put(FullAccessSubscription.OFFER_YEARLY, 12);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.BASE_PLAN_CYBER_SALE_YEARLY, 12);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.BASE_PLAN_YEARLY_33_PERCENT_OFF, 12);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.BASE_PLAN_YEARLY_33_PERCENT_OFF_7_DAY_TRIAL, 12);
        PRODUCT_PERIOD_MAP.put(SalesAndPromotions.OFFER_YEARLY_12_MONTH_33_PERCENT_OFF, 12);
        PRODUCT_PERIOD_MAP.put(YearlyBAU.OFFER_YEARLY_12_MONTHS_25_PERCENT_OFF, 12);
    }

}
