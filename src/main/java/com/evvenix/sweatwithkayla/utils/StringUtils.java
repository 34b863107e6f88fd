package com.evvenix.sweatwithkayla.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.Locale;
import java.util.Map;

/**
 * String conversions and spans for display text.
 */
public class StringUtils {

    /**
     * Called when the linked part of a text is tapped.
     */
    public interface OnClickCallback {
        void onClick();
    }

    /**
     * The number in the text, or the fallback when the text is not a whole number.
     */
    public static long convertToLong(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Upper-cases the first letter only: "remaining time" gives "Remaining time".
     */
    public static String capitalizeString(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * Upper-cases the first letter of every word: "kayla said" gives "Kayla Said".
     */
    public static String capitaliseWords(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(startOfWord ? Character.toUpperCase(c) : c);
            startOfWord = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    public static String lowerCaseString(String text) {
        return text == null ? null : text.toLowerCase(Locale.getDefault());
    }

    public static SpannableString underlineText(String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Turns each map key found in the text into an underlined link of the given colour that runs
     * its callback when tapped. The view showing the text needs a link movement method.
     */
    public static SpannableString makeTextClickable(String text, final int linkColor, Map<String, OnClickCallback> links) {
        SpannableString spannable = new SpannableString(text);
        for (final Map.Entry<String, OnClickCallback> link : links.entrySet()) {
            int start = text.indexOf(link.getKey());
            if (start < 0 || link.getKey().isEmpty()) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    link.getValue().onClick();
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(linkColor);
                    textPaint.setUnderlineText(true);
                }
            }, start, start + link.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
