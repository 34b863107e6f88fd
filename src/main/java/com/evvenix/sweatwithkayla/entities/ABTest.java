package com.evvenix.sweatwithkayla.entities;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * The variation the server assigned for one A/B test: its value and optional data for the
 * variation.
 */
public class ABTest {

    private String id;
    @SerializedName("code_name")
    private String codeName;
    private String value;
    private JsonArray data;

    /**
     * The id of the assignment, as the server reports it back with later calls.
     */
    public String getId() {
        return id;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getValue() {
        return value;
    }

    /**
     * Never null; a test without data gives an empty array.
     */
    public JsonArray getData() {
        return data == null ? new JsonArray() : data;
    }
}
