package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The category of a legacy workout. Fields are package-private because Workout reads the code
 * name directly.
 */
@Parcel
public class Category {

    long id;
    String name;
    @SerializedName("code_name") String codeName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }
}
