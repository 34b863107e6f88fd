package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;

/**
 * A workout subcategory of the legacy cardio screens: its names, description and the time range
 * a session of it may take.
 */
public class SubCategory {

    private long id;
    private String name;
    @SerializedName("full_name")
    private String fullName;
    private String blurb;
    @SerializedName("category_type")
    private String categoryType;
    @SerializedName("min_time")
    private int minTime;
    @SerializedName("max_time")
    private int maxTime;

    /**
     * The category id of a workout type, as Global numbers them; 0 for an unknown type.
     */
    public static int getIdFromType(String type) {
        if (type == null) {
            return 0;
        }
        switch (type.toLowerCase(java.util.Locale.ROOT)) {
            case "resistance":
                return Global.RESISTANCE_ID;
            case "rest":
                return Global.REST_ID;
            case "rehabilitation":
            case "rehab":
                return Global.REHAB_ID;
            case "liss":
                return Global.LISS_ID;
            case "hiit":
                return Global.HIIT_ID;
            case "challenge":
                return Global.CHALLENGE_ID;
            default:
                return 0;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getBlurb() {
        return blurb;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public int getMinTime() {
        return minTime;
    }

    public int getMaxTime() {
        return maxTime;
    }
}
