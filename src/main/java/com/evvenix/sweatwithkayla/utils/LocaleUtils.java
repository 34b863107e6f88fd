/*
 * Works out which language and country the app uses and formats text for it. The user's choice
 * lives in encrypted shared preferences under USER_CHOOSE_LANG and USER_CHOOSE_COUNTRY.
 * getUserLocale seeds these from the device locale on first use, and getUserLanguageTag and the
 * getLocale variants derive API tags such as "pt-BR" or "zh-CN" from the stored choice. Other
 * helpers, including the is* checks, getCompleted and the number formats, read the device's
 * default locale instead, so they can differ from the chosen language.
 */
package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.globals.GlobalApp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public class LocaleUtils {

    /**
     * Preference key for the chosen country. When seeded from the device it is set only for Brazil
     * and China and is otherwise empty.
     */
    public static final String USER_CHOOSE_COUNTRY = "user_choose_country";
    public static final String USER_CHOOSE_LANG = "user_choose_lang";

    private static final String FEMALE_COMPLETED_ES = "Completada";
    private static final String MALE_COMPLETED_ES = "Completado";
    /**
     * Workout names treated as grammatically feminine; getCompleted matches them exactly and
     * case-sensitively.
     */
    private static final String[] FEMALE_ES = {"Recuperación", "Resistencia", "Activación", "Pirámide", "Estabilización", "Evaluación 1RM", "Saludo al sol", "Vinyasa", "Elongación intensa", "Elongación sentada", "Tabata",};

    private static final String FEMALE_COMPLETED_PT = "CONCLUÍDA";
    private static final String MALE_COMPLETED_PT = "CONCLUÍDO";
    private static final String[] FEMALE_PT = {"Recuperação", "Resistência", "Ativação", "Pirâmide", "Estabilização", "Avaliação de 1RM", "Saudação ao Sol", "Vinyasa", "Alongamento Profundo", "Alongamento Sentada", "Tabata",};

    public static String getCountryCode(ContextWrapper wrapper) {
        // Takes the device locale's country first, e.g. "AU". If that is empty it uses the mobile
        // network's country code, which Android gives in lowercase, and returns "" when neither
        // exists.
        String countryCode = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(countryCode)) {
            TelephonyManager tm = (TelephonyManager) wrapper.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                countryCode = tm.getNetworkCountryIso();
            }
        }

        if (countryCode == null) {
            return "";
        }

        return countryCode;
    }

    public static String getLanguageName(Context context, String language) {
        // language must not be null, since switching on a null String throws; unlisted codes such
        // as "ja" get the English name.
        switch (language) {
            case "en":
               return context.getString(R.string.lang_en);
            case "it":
                return context.getString(R.string.lang_it);
            case "de":
                return context.getString(R.string.lang_de);
            case "nl":
                return context.getString(R.string.lang_nl);
            case "fr":
                return context.getString(R.string.lang_fr);
            case "es":
                return context.getString(R.string.lang_es);
            // Both the tag and the bare language map to Brazilian Portuguese, and likewise "zh"
            // maps to Simplified Chinese.
            case "pt-BR":
            case "pt":
                return context.getString(R.string.lang_pt_br);
            case "zh-CN":
            case "zh":
                return context.getString(R.string.lang_zh_hans);
            default:
                return context.getString(R.string.lang_en);
        }
    }

    public static String getLocaleTag(SweatActivity context) {
        String language = Locale.getDefault().getLanguage();
        if (language == null) {
            language = "";
        }

        String country = LocaleUtils.getCountryCode(context);
        // For example, "en" and "au" give "en_AU"; an empty country gives "en_".
        return language  + "_" + country.toUpperCase();
    }

    public static Locale getUserLocale() {
        EncryptedSharedPreferences sharedPreferences = GlobalApp.getSharedPreferences();
        String customCountryCode = sharedPreferences.getString(USER_CHOOSE_COUNTRY, "");
        String customLang = sharedPreferences.getString(USER_CHOOSE_LANG, "");

        // On first run nothing has been chosen yet, so the device locale is stored as the choice.
        if (TextUtils.isEmpty(customLang)) {
            Locale locale = Locale.getDefault();
            EncryptedSharedPreferences.Editor editor = sharedPreferences.new Editor();
            // The country is stored only for Brazil and China, the two whose tags carry a country;
            // for example, de_AT stores "de" and "".
            if (locale.getCountry().equals("BR") || locale.getCountry().equals("CN")) {
                editor.putString(USER_CHOOSE_COUNTRY, locale.getCountry());
                editor.putString(USER_CHOOSE_LANG, locale.getLanguage());
            } else {
                editor.putString(USER_CHOOSE_COUNTRY, "");
                editor.putString(USER_CHOOSE_LANG, locale.getLanguage());
            }
            editor.apply();

            // The locale is returned as is when the device lists it among its available locales or
            // its country is China; otherwise US English is used.
            if (locale.getCountry().equals("CN") || Arrays.asList(Locale.getAvailableLocales()).contains(locale)) {
                return locale;
            } else {
                return Locale.US;
            }
        }

        Locale locale;
        // For example, stored "pt" and "BR" give pt_BR, while "fr" and "" give fr.
        if (!TextUtils.isEmpty(customCountryCode)) {
            locale = new Locale(customLang, customCountryCode);
        } else {
            locale = new Locale(customLang);

        }

        if (locale.getCountry().equals("CN") || Arrays.asList(Locale.getAvailableLocales()).contains(locale)) {
            return locale;
        } else {
            return Locale.US;
        }
    }

    public static String getUserLanguageTag() {
        Locale locale = getUserLocale();
        // For example, pt_BR gives "pt-BR", zh_CN gives "zh-CN", and en_US gives just "en".
        if (locale.getCountry().equals("BR") || locale.getCountry().equals("CN")) {
            return locale.getLanguage() + "-" + locale.getCountry();
        }
        return locale.getLanguage();
    }

    public static String formatOneDecimal(float kg) {
        // Always shows one decimal, e.g. 62 as "62.0", or "62,0" in German.
        return new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.getDefault())).format(kg);
    }

    public static String prefixWithSpace(String language, String text) {
        // Adds a leading space for every language except English and Portuguese, e.g. "de" gives "
        // text"; an empty language adds none.
        if (TextUtils.isEmpty(language) || "en".equalsIgnoreCase(language) || "pt".equalsIgnoreCase(language)) {
            return text;
        } else {
            return " " + text;
        }
    }

    public static boolean isChinese() {
        String language = Locale.getDefault().getLanguage();
        return "zh".equalsIgnoreCase(language) || "zh-CN".equalsIgnoreCase(language);
    }

    public static boolean isGerman() {
        String language = Locale.getDefault().getLanguage();
        return "de".equalsIgnoreCase(language);
    }

    public static boolean isDutch() {
        return "nl".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static boolean isFrench() {
        return "fr".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static boolean isItalian() {
        return "it".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static boolean isPortuguese() {
        return "pt".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /**
     * The language the user chose for the app, as a tag ("en", "pt-BR", "zh-CN").
     */
    public static String getLocale() {
        return getUserLanguageTag();
    }

    public static String getLocale(Context context) {
        return getUserLanguageTag();
    }

    /**
     * The user's language in the form the API takes, for its locale parameters and fields.
     */
    public static String getLocaleForBackend(Context context) {
        return getUserLanguageTag();
    }

    /**
     * The device's own locale, whatever the user chose in the app.
     */
    public static Locale getSystemLocale() {
        return Locale.getDefault();
    }

    /**
     * The device's language in the form the API takes: the language, with the country for
     * Brazil and China ("pt-BR", "zh-CN").
     */
    public static String getSystemLocaleForBackend() {
        Locale locale = getSystemLocale();
        if (locale.getCountry().equals("BR") || locale.getCountry().equals("CN")) {
            return locale.getLanguage() + "-" + locale.getCountry();
        }
        return locale.getLanguage();
    }

    public static String getAmpersand() {
        return "&";
    }

    /**
     * The word for a completed workout; Spanish and Portuguese agree it with the gender of the
     * workout's name.
     */
    public static String getCompleted(Context context, String workoutName) {
        String language = Locale.getDefault().getLanguage();
        // Reads the device language, not the user's stored choice. For example, "Tabata" in
        // Spanish gives "Completada", and any unlisted name gives "Completado".
        if ("es".equalsIgnoreCase(language)) {
            return Arrays.asList(FEMALE_ES).contains(workoutName) ? FEMALE_COMPLETED_ES : MALE_COMPLETED_ES;
        }
        if ("pt".equalsIgnoreCase(language)) {
            return Arrays.asList(FEMALE_PT).contains(workoutName) ? FEMALE_COMPLETED_PT : MALE_COMPLETED_PT;
        }
        return context.getString(R.string.completed);
    }

    /**
     * A number with the device's decimal separator and no needless decimals: 62.5 as "62,5" in
     * German, 60 as "60".
     */
    public static String getNumber(float number) {
        return new DecimalFormat("#0.#", new DecimalFormatSymbols(Locale.getDefault())).format(number);
    }

    public static String getRepsText(Context context) {
        return context.getString(R.string.reps);
    }

    public static String getPerSideText(Context context) {
        return context.getString(R.string.per_side);
    }
}
