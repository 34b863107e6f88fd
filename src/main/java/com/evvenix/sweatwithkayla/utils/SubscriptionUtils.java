package com.evvenix.sweatwithkayla.utils;

import com.android.billingclient.api.BillingClient;

/**
 * Readable forms of Google Play Billing response codes, for logging failed purchases.
 */
public class SubscriptionUtils {

    /**
     * The code's constant name, e.g. "USER_CANCELED" for 1.
     */
    public static String getErrorCodeReadable(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return "SERVICE_TIMEOUT";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "FEATURE_NOT_SUPPORTED";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "SERVICE_DISCONNECTED";
            case BillingClient.BillingResponseCode.OK:
                return "OK";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "USER_CANCELED";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "BILLING_UNAVAILABLE";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "ITEM_UNAVAILABLE";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "DEVELOPER_ERROR";
            case BillingClient.BillingResponseCode.ERROR:
                return "ERROR";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "ITEM_ALREADY_OWNED";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "ITEM_NOT_OWNED";
            default:
                return "UNKNOWN_" + responseCode;
        }
    }

    /**
     * What went wrong, in words.
     */
    public static String getErrorMessage(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return "The request to Google Play timed out.";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "The requested feature is not supported by Google Play on this device.";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "The app is not connected to the Google Play service.";
            case BillingClient.BillingResponseCode.OK:
                return "Success.";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "The user cancelled the purchase.";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "The network connection is down.";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "Billing is not available for the Google Play account or version on this device.";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "The requested product is not available for purchase.";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "The purchase request was invalid.";
            case BillingClient.BillingResponseCode.ERROR:
                return "Google Play reported an error during the purchase.";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "The product is already owned.";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "The product is not owned.";
            default:
                return "Unknown billing response " + responseCode + ".";
        }
    }
}
