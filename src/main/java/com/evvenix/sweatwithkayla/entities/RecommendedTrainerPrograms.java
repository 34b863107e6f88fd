package com.evvenix.sweatwithkayla.entities;

import java.util.ArrayList;

/**
 * A trainer's programs split into the ones recommended for the user and the others.
 */
public class RecommendedTrainerPrograms {

    private ArrayList<Program> recommended;
    private ArrayList<Program> other;

    /**
     * Never null.
     */
    public ArrayList<Program> getRecommended() {
        return recommended == null ? new ArrayList<>() : recommended;
    }

    /**
     * Never null.
     */
    public ArrayList<Program> getOther() {
        return other == null ? new ArrayList<>() : other;
    }
}
