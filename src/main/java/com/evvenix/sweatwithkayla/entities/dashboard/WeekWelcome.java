/*
 * Gson-mapped data object for one week's welcome content: the week number, program phase, image
 * and the resistance, cardio and recovery goal counts. @SerializedName maps snake_case JSON keys
 * onto the fields, and the getters give read-only access.
 */
package com.evvenix.sweatwithkayla.entities.dashboard;

import com.google.gson.annotations.SerializedName;

public class WeekWelcome {

    /**
     * week and image have no annotation, so their JSON keys match the field names; any int key
     * missing from the JSON leaves its field at 0.
     */
    private int week;

    @SerializedName("program_phase")
    private String programPhase;

    private String image;

    @SerializedName("resistance_goals")
    private int resistanceGoals;

    @SerializedName("cardio_goals")
    private int cardioGoals;

    @SerializedName("recovery_goals")
    private int recoveryGoals;

    public int getWeek() {
        return week;
    }

    public String getProgramPhase() {
        return programPhase;
    }

    public String getImage() {
        return image;
    }

    public int getResistanceGoals() {
        return resistanceGoals;
    }

    public int getCardioGoals() {
        return cardioGoals;
    }

    public int getRecoveryGoals() {
        return recoveryGoals;
    }

}
