/*
 * Holds a promotion record read from JSON, with promotion_type mapped to promotionType, plus one
 * app-wide promotion flag kept in encrypted shared preferences. init must run before isInPromotion
 * or setPromotion, because both use the static preferences field that only init assigns.
 */
package com.evvenix.sweatwithkayla.entities;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.utils.EncryptedSharedPreferences;

import org.parceler.Parcel;

@Parcel
public class Promotion {

    private static EncryptedSharedPreferences sDefaultSharedPreferences;

    /**
     * Fields are package-private so the parcel wrapper in this package can read and assign them
     * directly.
     */
    String body;
    long id;
    @SerializedName("promotion_type")
    String promotionType;
    String value;

    /**
     * Serves both as the preference key for the app-wide flag and as the value hasPromotion
     * compares against.
     */
    private static final String PROMOTION_ON = "promo";
    public static final String PROMOTION_OFF = "normal";

    private static final boolean TEST_PROMOTION = false;


    public static void init(Context context){
        sDefaultSharedPreferences = EncryptedSharedPreferences.getPreferences(context);
    }

    public static boolean isInPromotion(){
        return sDefaultSharedPreferences.getBoolean(PROMOTION_ON, false);
    }

    public static void setPromotion(boolean hasPromotion){
        sDefaultSharedPreferences.edit().putBoolean(PROMOTION_ON, hasPromotion).apply();
    }

    public String getBody() {
        return body;
    }


    public long getId() {
        return id;
    }

    /**
     * True only when value is exactly "promo"; a null or any other value gives false.
     */
    public boolean hasPromotion() {
        return value != null && value.equals(PROMOTION_ON);
    }

}
