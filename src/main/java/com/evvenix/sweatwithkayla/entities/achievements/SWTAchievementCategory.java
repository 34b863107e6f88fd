/*
 * Holds a titled list of achievements as Gson reads it.
 */
package com.evvenix.sweatwithkayla.entities.achievements;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of achievements under one title.
 */
public class SWTAchievementCategory {

    private String title;
    private List<SWTAchievement> achievements;

    public String getTitle() {
        return title;
    }

    /**
     * Never null.
     */
    public List<SWTAchievement> getAchievements() {
        // When the list is absent, a new empty list is returned each time and not stored, so
        // anything added to it is lost.
        return achievements == null ? new ArrayList<>() : achievements;
    }
}
