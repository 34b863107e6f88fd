package com.evvenix.sweatwithkayla.utils;

import android.content.Context;

import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;

import java.util.Locale;

/**
 * Conversions between the metric units the API stores and the imperial units shown to users of
 * the imperial unit system.
 */
public class UnitUtils {

    private static final float KG_PER_LB = 0.45359237f;
    private static final float CM_PER_INCH = 2.54f;
    private static final float ML_PER_OZ = 29.5735f;
    private static final float KM_PER_MILE = 1.609344f;

    public static int kg2lbs(float kg) {
        return Math.round(kg / KG_PER_LB);
    }

    public static float lbs2kg(float lbs) {
        return lbs * KG_PER_LB;
    }

    /**
     * A height in centimetres as feet and inches: 168 gives 5'6".
     */
    public static String cm2feet(int cm) {
        return cm2feet(cm, true);
    }

    /**
     * @param withInches false leaves out the inches: 168 gives 5'
     */
    public static String cm2feet(int cm, boolean withInches) {
        int totalInches = Math.round(cm / CM_PER_INCH);
        int feet = totalInches / 12;
        int inches = totalInches % 12;
        return withInches ? feet + "'" + inches + "\"" : feet + "'";
    }

    public static float ml2oz(int ml) {
        return ml / ML_PER_OZ;
    }

    public static float oz2ml(float oz) {
        return oz * ML_PER_OZ;
    }

    public static float kms2miles(float kms) {
        return kms / KM_PER_MILE;
    }

    /**
     * A distance in metres, with one decimal, in kilometres ("5.2 km") or, for users of the
     * imperial unit system (2), in miles ("3.2 mi").
     *
     * @param withUnit false leaves out the unit: "5.2"
     */
    public static String formatDistance(Context context, int meters, boolean withUnit) {
        User user = GlobalUser.getUser();
        boolean imperial = user != null && user.getUnitSystemId() == 2;
        float distance = imperial ? kms2miles(meters / 1000f) : meters / 1000f;
        String text = String.format(Locale.getDefault(), "%.1f", distance);
        if (!withUnit) {
            return text;
        }
        return text + (imperial ? " mi" : " km");
    }
}
