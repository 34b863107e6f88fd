package com.evvenix.sweatwithkayla.entities;

import com.google.gson.annotations.SerializedName;
import com.evvenix.sweatwithkayla.Global;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * One level of a program ("beginner", "normal", ...) with the macrocycles a user can start in.
 */
@Parcel
public class ProgramPhase {

    long id;
    String name;
    @SerializedName("code_name") String codeName;
    ArrayList<ProgramMacrocycle> macrocycles;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCodeName() {
        return codeName;
    }

    public ArrayList<ProgramMacrocycle> getMacrocycles() {
        return macrocycles;
    }

    public boolean isBeginner() {
        return "beginner".equalsIgnoreCase(codeName);
    }

    public boolean isNormal() {
        return "normal".equalsIgnoreCase(codeName);
    }

    /**
     * The macrocycle holding the user's current week, else the first one; null without
     * macrocycles.
     */
    public ProgramMacrocycle getCurrentWeekGroupData() {
        if (macrocycles == null || macrocycles.isEmpty()) {
            return null;
        }
        int week = Global.getUser() == null ? -1 : Global.getUser().getWeek();
        for (ProgramMacrocycle macrocycle : macrocycles) {
            if (macrocycle.containsWeek(week)) {
                return macrocycle;
            }
        }
        return macrocycles.get(0);
    }

    /**
     * Whether one of the macrocycles holds the user's current week.
     */
    public boolean containsCurrentWeek() {
        if (macrocycles == null || Global.getUser() == null) {
            return false;
        }
        int week = Global.getUser().getWeek();
        for (ProgramMacrocycle macrocycle : macrocycles) {
            if (macrocycle.containsWeek(week)) {
                return true;
            }
        }
        return false;
    }
}
