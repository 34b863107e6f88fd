package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evvenix.sweatwithkayla.R;

/**
 * The base colour of each kind of workout part, as the workout screens paint them.
 */
public class ColorPalette {

    public static int getCooldownBaseColor(Context context) {
        return ContextCompat.getColor(context, R.color.cooldown_base_color);
    }

    /**
     * By sub-category type (resistance, cooldown, hiit, liss, cardio, challenge, recovery,
     * lifestyle); resistance circuits after the first are light blue. Unknown types take the
     * resistance colour.
     */
    public static int getBaseColor(Context context, String subCategoryType, int circuit) {
        int colorRes;
        String type = subCategoryType == null ? "" : subCategoryType.toLowerCase(java.util.Locale.ROOT);
        switch (type) {
            case "cooldown":
                colorRes = R.color.cooldown_base_color;
                break;
            case "hiit":
            case "liss":
            case "cardio":
                colorRes = R.color.cardio_base_color;
                break;
            case "challenge":
                colorRes = R.color.challenge_base_color;
                break;
            case "recovery":
            case "rehab":
                colorRes = R.color.recovery_base_color;
                break;
            case "lifestyle":
                colorRes = R.color.lifestyle_base_color;
                break;
            default:
                colorRes = circuit == 0 ? R.color.resistance_base_color : R.color.light_blue;
                break;
        }
        return ContextCompat.getColor(context, colorRes);
    }
}
