package com.evvenix.sweatwithkayla.utils;

import android.os.Build;
import android.text.Html;

/**
 * Clean-up of the HTML bodies the API sends for programs and workouts.
 */
public class HtmlUtils {

    private static final String HTML_COMMENT = "(?s)<!--.*?-->";

    /**
     * Null stays null.
     */
    public static String removeHtmlComments(String html) {
        return html == null ? null : html.replaceAll(HTML_COMMENT, "");
    }

    /**
     * Without comments and surrounding white space; null when nothing is left.
     */
    public static String cleanHtml(String html) {
        String cleaned = removeHtmlComments(html);
        if (cleaned == null) {
            return null;
        }
        cleaned = cleaned.trim();
        return cleaned.isEmpty() ? null : cleaned;
    }

    /**
     * The text the HTML shows, without tags; an empty string for null.
     */
    public static String htmlToText(String html) {
        String cleaned = removeHtmlComments(html);
        if (cleaned == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(cleaned, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(cleaned).toString();
    }
}
