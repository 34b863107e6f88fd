package com.evvenix.sweatwithkayla.utils;

import java.util.Locale;

/**
 * Capitalisation of display text, and the empty check of android.text.TextUtils for the files
 * that use this class in its place.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }

    /**
     * "add" gives "Add"; the rest of the text is left as it is.
     */
    public static String capitaliseFirstLetter(String text) {
        if (isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * "add" and "ADD" both give "Add".
     */
    public static String capitalize(String text) {
        if (isEmpty(text)) {
            return text;
        }
        return capitaliseFirstLetter(text.toLowerCase(Locale.getDefault()));
    }

    /**
     * "log out" gives "Log Out".
     */
    public static String capitaliseWords(String text) {
        return StringUtils.capitaliseWords(text);
    }

    /**
     * A name the user typed, trimmed, with runs of spaces made single and the first letter upper
     * case: "  morning   run " gives "Morning run".
     */
    public static String formatDisplayName(String name) {
        return capitaliseFirstLetter(name.trim().replaceAll("\\s+", " "));
    }
}
