package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * A stage of a program's weeks ("intro", "beginner", "normal", ...) and its week groups.
 */
@Parcel
public class WorkoutWeek {

    long id;
    String name;
    @SerializedName("code_name") String codeName;
    ArrayList<WeekGroupData> groups;
    String type;
    int weeks;
    @SerializedName("difficulty_name") String difficultyName;
    String details;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }

    public ArrayList<WeekGroupData> getGroups() {
        return groups;
    }

    /**
     * The workout type of the stage, as the legacy week picker matches it against the workout.
     */
    public String getType() {
        return type;
    }

    /**
     * The number of weeks in the stage: as sent, else counted from its groups.
     */
    public int getWeeks() {
        if (weeks > 0 || groups == null) {
            return weeks;
        }
        int count = 0;
        for (WeekGroupData group : groups) {
            count += Math.max(0, group.getEndWeek() - group.getStartWeek() + 1);
        }
        return count;
    }

    public String getDifficultyName() {
        return difficultyName;
    }

    public String getDetails() {
        return details;
    }

    public boolean isIntro() {
        return "intro".equalsIgnoreCase(codeName);
    }

    public boolean isBeginner() {
        return "beginner".equalsIgnoreCase(codeName);
    }

    /**
     * The group holding the user's current week, else the first group; null without groups.
     */
    public WeekGroupData getCurrentWeekGroupData() {
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        int week = Global.getUser() == null ? -1 : Global.getUser().getWeek();
        for (WeekGroupData group : groups) {
            if (group.containsWeek(week)) {
                return group;
            }
        }
        return groups.get(0);
    }
}
