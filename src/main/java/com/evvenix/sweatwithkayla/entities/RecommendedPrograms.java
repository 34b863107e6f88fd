package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The programs recommended for the user, with the scores they were ranked by, and the other
 * programs.
 */
public class RecommendedPrograms {

    private ArrayList<Program> recommended;
    private ArrayList<Program> other;
    @SerializedName("recommendation_scores")
    private ArrayList<RecommendationScore> recommendationScores;

    public ArrayList<Program> getRecommended() {
        return recommended == null ? new ArrayList<>() : recommended;
    }

    public ArrayList<Program> getOther() {
        return other == null ? new ArrayList<>() : other;
    }

    public ArrayList<RecommendationScore> getRecommendationScores() {
        return recommendationScores == null ? new ArrayList<>() : recommendationScores;
    }
}
