package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

/**
 * How well a program matches the user's answers, by program code name.
 */
public class RecommendationScore {

    @SerializedName("code_name")
    private String codeName;
    private float score;

    public String getCodeName() {
        return codeName;
    }

    public float getScore() {
        return score;
    }
}
