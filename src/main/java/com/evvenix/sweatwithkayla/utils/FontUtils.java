package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;


import java.util.HashMap;
import java.util.Map;

/**
 * The app's typefaces. Each one is read from its file in the assets folder the first time it is
 * asked for and kept, so every later call returns the same Typeface object.
 */
public class FontUtils {

    /*
     * Font codes, as given by the integer font attribute of the custom views (SweatButton's
     * sbFont, SweatTextView's font) and read by getFontFromAttr.
     */
    public static final int OPEN_SANS_REGULAR = 0;
    public static final int OPEN_SANS_SEMI_BOLD = 1;
    public static final int OPEN_SANS_BOLD = 2;
    public static final int OPEN_SANS_LIGHT = 3;
    public static final int BEBAS_NEUE_REGULAR = 4;
    public static final int BEBAS_NEUE_BOLD = 5;
    public static final int BEBAS_NEUE_BOOK = 6;
    public static final int MONTSERRAT_REGULAR = 7;
    public static final int MONTSERRAT_SEMI_BOLD = 8;
    public static final int MONTSERRAT_BOLD = 9;
    public static final int GILROY_REGULAR = 10;
    public static final int GILROY_MEDIUM = 11;
    public static final int GILROY_SEMI_BOLD = 12;
    public static final int GILROY_BOLD = 13;
    public static final int FONT_AWESOME = 14;
    public static final int ICOMMON = 15;

    private static final String OPEN_SANS_REGULAR_FILE = "OpenSans_Regular.ttf";
    private static final String OPEN_SANS_SEMI_BOLD_FILE = "OpenSans_SemiBold.ttf";
    private static final String OPEN_SANS_BOLD_FILE = "OpenSans_Bold.ttf";
    private static final String OPEN_SANS_LIGHT_FILE = "OpenSans_Light.ttf";
    private static final String BEBAS_NEUE_REGULAR_FILE = "BebasNeue_Regular.ttf";
    private static final String BEBAS_NEUE_BOLD_FILE = "BebasNeue_Bold.ttf";
    private static final String BEBAS_NEUE_BOOK_FILE = "BebasNeue_Book.ttf";
    private static final String MONTSERRAT_REGULAR_FILE = "Montserrat_Regular.ttf";
    private static final String MONTSERRAT_SEMI_BOLD_FILE = "Montserrat_SemiBold.ttf";
    private static final String MONTSERRAT_BOLD_FILE = "Montserrat_Bold.ttf";
    private static final String GILROY_REGULAR_FILE = "Gilroy_Regular.ttf";
    private static final String GILROY_MEDIUM_FILE = "Gilroy_Medium.ttf";
    private static final String GILROY_SEMI_BOLD_FILE = "Gilroy_SemiBold.ttf";
    private static final String GILROY_BOLD_FILE = "Gilroy_Bold.ttf";
    private static final String FONT_AWESOME_FILE = "FontAwesome.ttf";
    private static final String ICOMMON_FILE = "icomoon.ttf";

    private static final Map<String, Typeface> sCache = new HashMap<>();

    /**
     * Loads the asset through the application context, so the cache holds no activity.
     */
    private static synchronized Typeface get(Context context, String file) {
        Typeface typeface = sCache.get(file);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), file);
            sCache.put(file, typeface);
        }
        return typeface;
    }

    public static Typeface getOpenSansRegular(Context context) {
        return get(context, OPEN_SANS_REGULAR_FILE);
    }

    public static Typeface getOpenSansSemiBold(Context context) {
        return get(context, OPEN_SANS_SEMI_BOLD_FILE);
    }

    public static Typeface getOpenSansBold(Context context) {
        return get(context, OPEN_SANS_BOLD_FILE);
    }

    public static Typeface getOpenSansLight(Context context) {
        return get(context, OPEN_SANS_LIGHT_FILE);
    }

    public static Typeface getBebasNeueRegular(Context context) {
        return get(context, BEBAS_NEUE_REGULAR_FILE);
    }

    public static Typeface getBebasNeueBold(Context context) {
        return get(context, BEBAS_NEUE_BOLD_FILE);
    }

    public static Typeface getBebasNeueBook(Context context) {
        return get(context, BEBAS_NEUE_BOOK_FILE);
    }

    public static Typeface getMontSerratRegular(Context context) {
        return get(context, MONTSERRAT_REGULAR_FILE);
    }

    public static Typeface getMontSerratSemiBold(Context context) {
        return get(context, MONTSERRAT_SEMI_BOLD_FILE);
    }

    public static Typeface getMontSerratBold(Context context) {
        return get(context, MONTSERRAT_BOLD_FILE);
    }

    public static Typeface getGilroyRegular(Context context) {
        return get(context, GILROY_REGULAR_FILE);
    }

    public static Typeface getGilroyMedium(Context context) {
        return get(context, GILROY_MEDIUM_FILE);
    }

    public static Typeface getGilroySemiBold(Context context) {
        return get(context, GILROY_SEMI_BOLD_FILE);
    }

    public static Typeface getGilroyBold(Context context) {
        return get(context, GILROY_BOLD_FILE);
    }

    /**
     * Icon font; its glyphs sit at private-use code points such as \uf058.
     */
    public static Typeface getFontAwesome(Context context) {
        return get(context, FONT_AWESOME_FILE);
    }

    /**
     * The app's own icon font.
     */
    public static Typeface getIcommon(Context context) {
        return get(context, ICOMMON_FILE);
    }

    /**
     * Body text of the newer components (text fields, progress labels).
     */
    public static Typeface getDefaultTypeface(Context context) {
        return getMontSerratRegular(context);
    }

    /**
     * Words picked out inside body text set in the default typeface.
     */
    public static Typeface getHighlightTypeface(Context context) {
        return getMontSerratBold(context);
    }

    /**
     * Maps a font code (the constants above) to its typeface. An unknown code gives null, so the
     * view keeps its own typeface.
     */
    public static Typeface getFontFromAttr(Context context, int font) {
        switch (font) {
            case OPEN_SANS_REGULAR:
                return getOpenSansRegular(context);
            case OPEN_SANS_SEMI_BOLD:
                return getOpenSansSemiBold(context);
            case OPEN_SANS_BOLD:
                return getOpenSansBold(context);
            case OPEN_SANS_LIGHT:
                return getOpenSansLight(context);
            case BEBAS_NEUE_REGULAR:
                return getBebasNeueRegular(context);
            case BEBAS_NEUE_BOLD:
                return getBebasNeueBold(context);
            case BEBAS_NEUE_BOOK:
                return getBebasNeueBook(context);
            case MONTSERRAT_REGULAR:
                return getMontSerratRegular(context);
            case MONTSERRAT_SEMI_BOLD:
                return getMontSerratSemiBold(context);
            case MONTSERRAT_BOLD:
                return getMontSerratBold(context);
            case GILROY_REGULAR:
                return getGilroyRegular(context);
            case GILROY_MEDIUM:
                return getGilroyMedium(context);
            case GILROY_SEMI_BOLD:
                return getGilroySemiBold(context);
            case GILROY_BOLD:
                return getGilroyBold(context);
            case FONT_AWESOME:
                return getFontAwesome(context);
            case ICOMMON:
                return getIcommon(context);
            default:
                return null;
        }
    }

    /**
     * Returns the icon character(s) set in FontAwesome followed by the text set in textTypeface,
     * e.g. ("\uf058", " Done") gives a check icon then " Done".
     */
    public static CharSequence addFontAwesomeIconToText(Context context, String icon, String text, Typeface textTypeface) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(icon);
        builder.setSpan(new CustomTypefaceSpan("", getFontAwesome(context)), 0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new CustomTypefaceSpan("", textTypeface), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
