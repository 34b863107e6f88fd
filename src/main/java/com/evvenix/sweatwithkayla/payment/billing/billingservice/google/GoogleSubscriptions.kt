/*
 * Catalogues the Play subscription products the app sells and opens the app's own Play Store page.
 * Each product is a product id paired with a base plan or offer id. Nested objects group those
 * pairs under one shared PRODUCT_ID, and each GoogleSubscriptionProduct joins its two ids into one
 * colon-separated productCode. openPlayStoreListing uses none of the catalogue.
 */
package com.evvenix.sweatwithkayla.payment.billing.billingservice.google

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

object GoogleSubscriptions {

    /**
     * These two strings equal the PRODUCT_ID of OneDollarThreeMonthAnnual and
     * OneDollarThreeMonthMonthly but are separate literals, so a change to one id must be made in
     * both places.
     */
    const val ONE_DOLLAR_THREE_MONTH_ANNUAL_PRODUCT = "com.exampleapp.iap.oneyear.one_dollar_three_month"
    const val ONE_DOLLAR_THREE_MONTH_MONTHLY_PRODUCT = "com.exampleapp.iap.month.one_dollar_three_month"

    object YearlyBAU {
        const val PRODUCT_ID = "com.examplecoach.iap.oneyear.50discount"
        /**
         * Its productCode is "com.examplecoach.iap.oneyear.50discount:p1y".
         */
        val BAU_YEARLY_BASE_PLAN = GoogleSubscriptionProduct(PRODUCT_ID, "p1y")
        val OFFER_YEARLY_12_MONTHS_25_PERCENT_OFF = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "yearly-25-percent-off-for-12-months"
        )
    }

    object MonthlyBAU {
        const val PRODUCT_ID = "com.examplecoach.iap.standard.v1"
        val BAU_MONTHLY_BASE_PLAN = GoogleSubscriptionProduct(PRODUCT_ID, "p1m")
    }

    object Monthly7DayTrialBAU {
        const val PRODUCT_ID = "com.examplecoach.iap.seven_day_trial.v1"
        /**
         * This uses the same base plan id "p1m" as MonthlyBAU, but the product id differs, so the
         * two productCodes never collide.
         */
        val BAU_MONTHLY_BASE_PLAN = GoogleSubscriptionProduct(PRODUCT_ID, "p1m")
        val BAU_OFFER_MONTHLY_7_DAY_TRIAL = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "bau-monthly-7-day-free-trial"
        )
        /**
         * Both trial offers live under the same product and are told apart only by their offer id.
         */
        val BAU_OFFER_MONTHLY_7_DAY_TRIAL_OLD = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "freetrial"
        )
        val OFFER_MONTHLY_7_DAY_TRIAL_6_MONTH_25_PERCENT_OFF = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "monthly-7-day-trial-25-percent-off-for-6-months"
        )
        val OFFER_MONTHLY_6_MONTH_25_PERCENT_OFF = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "monthly-25-percent-off-for-6-months"
        )
    }

    object Sweat25PercentOffSale {
        const val PRODUCT_ID = "exampleapp_25_percent_off_sale"
        /**
         * Here monthly and annual are two base plans of one product, not two separate products.
         */
        val BASE_PLAN_MONTHLY_25_PERCENT_OFF_SALE =
            GoogleSubscriptionProduct(PRODUCT_ID, "monthly-25-percent-off-sale")
        val BASE_PLAN_YEARLY_25_PERCENT_OFF_SALE =
            GoogleSubscriptionProduct(PRODUCT_ID, "annual-25-percent-off-sale")
        val OFFER_MONTHLY_25_PERCENT_OFF_SALE_7_DAY_TRIAL =
            GoogleSubscriptionProduct(PRODUCT_ID, "monthly-25-percent-off-sale-7-day-trial")
    }

    object Sweat33PercentOffSale {
        const val PRODUCT_ID = "exampleapp_33_percent_off_sale"
        val BASE_PLAN_MONTHLY_33_PERCENT_OFF_SALE =
            GoogleSubscriptionProduct(PRODUCT_ID, "monthly-33-percent-off-sale")
        val BASE_PLAN_YEARLY_33_PERCENT_OFF_SALE =
            GoogleSubscriptionProduct(PRODUCT_ID, "annual-33-percent-off-sale")
        val OFFER_MONTHLY_33_PERCENT_OFF_SALE_7_DAY_TRIAL =
            GoogleSubscriptionProduct(PRODUCT_ID, "monthly-33-percent-off-sale-7-day-trial")
    }

    object SalesAndPromotions {
        const val PRODUCT_ID = "exampleapp_sales_and_promotions"
        val BASE_PLAN_MONTHLY_50_PERCENT_OFF =
            GoogleSubscriptionProduct(PRODUCT_ID, "monthly-50-percent-off")
        val BASE_PLAN_MONTHLY_50_PERCENT_OFF_7_DAY_TRIAL =
            GoogleSubscriptionProduct(PRODUCT_ID, "monthly-50-percent-off-with-7-day-trial")
        val BASE_PLAN_YEARLY_33_PERCENT_OFF =
            GoogleSubscriptionProduct(PRODUCT_ID, "yearly-33-percent-off")
        val BASE_PLAN_YEARLY_33_PERCENT_OFF_7_DAY_TRIAL =
            GoogleSubscriptionProduct(PRODUCT_ID, "yearly-33-percent-off-with-7-day-trial")
        val BASE_PLAN_CYBER_SALE_MONTHLY =
            GoogleSubscriptionProduct(PRODUCT_ID, "cyber-sale-monthly")
        val OFFER_MONTHLY_7_DAY_TRIAL_6_MONTH_50_PERCENT_OFF = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "7-day-trial-6-month-50-percent-off"
        )
        val OFFER_MONTHLY_6_MONTH_50_PERCENT_OFF = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "6-month-50-percent-off"
        )
        val BASE_PLAN_CYBER_SALE_YEARLY =
            GoogleSubscriptionProduct(PRODUCT_ID, "cyber-sale-yearly")
        val OFFER_YEARLY_12_MONTH_33_PERCENT_OFF = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "12-month-33-percent-off"
        )
        /**
         * These ids differ from the earlier 50 and 33 percent ones only by suffix, so they yield
         * distinct productCodes.
         */
        val BASE_PLAN_MONTHLY_50_PERCENT_OFF_2026_PRICES =
            GoogleSubscriptionProduct(PRODUCT_ID, "monthly-50-percent-off-2026-prices")
        val OFFER_MONTHLY_50_PERCENT_OFF_7_DAY_TRIAL_2026_PRICES =
            GoogleSubscriptionProduct(PRODUCT_ID, "monthly-50-percent-off-2026-prices-7-day-trial")
        val BASE_PLAN_YEARLY_33_PERCENT_OFF_2026_PRICES =
            GoogleSubscriptionProduct(PRODUCT_ID, "yearly-33-percent-off-2026-prices")
    }

    object OneDollarThreeMonthAnnual {
        const val PRODUCT_ID = "com.exampleapp.iap.oneyear.one_dollar_three_month"
        /**
         * The offer id "introprice" also appears under OneDollarThreeMonthMonthly, so only the
         * product id prefix keeps the two productCodes apart.
         */
        val OFFER_ANNUAL_ONE_DOLLAR_THREE_MONTH = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "introprice"
        )
    }

    object OneDollarThreeMonthMonthly {
        const val PRODUCT_ID = "com.exampleapp.iap.month.one_dollar_three_month"
        val OFFER_MONTHLY_ONE_DOLLAR_THREE_MONTH = GoogleSubscriptionProduct(
            PRODUCT_ID,
            "introprice"
        )
    }

    /**
     * The data class bases equality and hashCode on the two private ids, and callers see only
     * productCode.
     */
    data class GoogleSubscriptionProduct(
        private val productId: String,
        private val baseOrOfferId: String,
    ) {
        /**
         * This is computed once at construction rather than on each read, and it cannot go stale
         * because both ids are val.
         */
        val productCode = "$productId:$baseOrOfferId"
    }

    fun openPlayStoreListing(activity: FragmentActivity) {
        // The web details URL is built from the running app's package name.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
            // Pinning the package to the Play Store app means that if the store is absent,
            // startActivity throws ActivityNotFoundException instead of opening a browser.
            setPackage("com.android.vending")
        }
        try {
            activity.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // No Play Store app on the device; ignored.
        }
    }
}
