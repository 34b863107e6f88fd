/*
 * Maps each Play Billing response code to two strings by switching over the same private
 * constants: getErrorCodeReadable gives a constant-style name and getErrorMessage gives an English
 * sentence, and both fall back to a text that keeps the raw code so no input is lost.
 */
package com.evvenix.sweatwithkayla.utils;

/**
 * Readable forms of Google Play Billing response codes, for logging failed purchases.
 */
public class SubscriptionUtils {

    /*
     * The response codes as Play Billing defines them (BillingClient.BillingResponseCode).
     */
    private static final int SERVICE_TIMEOUT = -3;
    /**
     * Case labels must be compile-time constants with distinct values, so these stay static final
     * int literals; two equal values would stop both switches compiling.
     */
    private static final int FEATURE_NOT_SUPPORTED = -2;
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int SERVICE_UNAVAILABLE = 2;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_UNAVAILABLE = 4;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ERROR = 6;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    /**
     * The code's constant name, e.g. "USER_CANCELED" for 1.
     */
    public static String getErrorCodeReadable(int responseCode) {
        // A new code needs its own constant and a case both here and in getErrorMessage, or it
        // reaches the default branch in one method only and the two texts disagree.
        switch (responseCode) {
            case SERVICE_TIMEOUT:
                return "SERVICE_TIMEOUT";
            case FEATURE_NOT_SUPPORTED:
                return "FEATURE_NOT_SUPPORTED";
            case SERVICE_DISCONNECTED:
                return "SERVICE_DISCONNECTED";
            case OK:
                return "OK";
            case USER_CANCELED:
                return "USER_CANCELED";
            case SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";
            case BILLING_UNAVAILABLE:
                return "BILLING_UNAVAILABLE";
            case ITEM_UNAVAILABLE:
                return "ITEM_UNAVAILABLE";
            case DEVELOPER_ERROR:
                return "DEVELOPER_ERROR";
            case ERROR:
                return "ERROR";
            case ITEM_ALREADY_OWNED:
                return "ITEM_ALREADY_OWNED";
            case ITEM_NOT_OWNED:
                return "ITEM_NOT_OWNED";
            default:
                // Unlisted codes keep their number in the name, so 9 gives "UNKNOWN_9" and -4
                // gives "UNKNOWN_-4".
                return "UNKNOWN_" + responseCode;
        }
    }

    /**
     * What went wrong, in words.
     */
    public static String getErrorMessage(int responseCode) {
        // Uses the same cases as getErrorCodeReadable, so each listed code has both a name and a
        // sentence.
        switch (responseCode) {
            case SERVICE_TIMEOUT:
                return "The request to Google Play timed out.";
            case FEATURE_NOT_SUPPORTED:
                return "The requested feature is not supported by Google Play on this device.";
            case SERVICE_DISCONNECTED:
                return "The app is not connected to the Google Play service.";
            case OK:
                // OK is handled too, so a caller passing a success code gets "Success." rather
                // than the unknown-response text.
                return "Success.";
            case USER_CANCELED:
                return "The user cancelled the purchase.";
            case SERVICE_UNAVAILABLE:
                return "The network connection is down.";
            case BILLING_UNAVAILABLE:
                return "Billing is not available for the Google Play account or version on this device.";
            case ITEM_UNAVAILABLE:
                return "The requested product is not available for purchase.";
            case DEVELOPER_ERROR:
                return "The purchase request was invalid.";
            case ERROR:
                return "Google Play reported an error during the purchase.";
            case ITEM_ALREADY_OWNED:
                return "The product is already owned.";
            case ITEM_NOT_OWNED:
                return "The product is not owned.";
            default:
                // For example, 12 gives "Unknown billing response 12.", so a log line still shows
                // the raw code.
                return "Unknown billing response " + responseCode + ".";
        }
    }
}
