package com.evvenix.sweatwithkayla.utils;

import android.net.Uri;

/**
 * Holds the deep link the app was opened with until the screen it points to takes it.
 */
public class DeepLinksHelper {

    private static Uri sDeepLink;

    public static void setDeepLink(Uri deepLink) {
        sDeepLink = deepLink;
    }

    public static Uri getDeepLink() {
        return sDeepLink;
    }
}
