package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Where the API places the device: country and region codes.
 */
public class Location {

    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("region_code")
    private String regionCode;

    public String getCountryCode() {
        return countryCode;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
