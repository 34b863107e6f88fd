package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A kind of low-intensity cardio ("walking", "cycling", "running", "swimming", ...). Its name is
 * what a picker shows.
 */
public class LissType {

    private long id;
    private String name;
    @SerializedName("code_name")
    private String codeName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }

    /**
     * The name, as list adapters show items by their text.
     */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
