package com.evvenix.sweatwithkayla.globals;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.Program;

/**
 * Program state: the trainer program list Global caches, and the difficulty level the user chose.
 */
public class GlobalProgram {

    private static final String PREFS_SELECTED_DIFFICULTY_LEVEL = "selected_difficulty_level";

    public static Program[] getAllTrainerPrograms() {
        return Global.getAllTrainerPrograms();
    }

    public static void setAllTrainerPrograms(Program[] programs) {
        Global.setAllTrainerPrograms(programs);
    }

    /**
     * Code name of the chosen difficulty level, or null when none was chosen.
     */
    public static String getSelectedDifficultyLevel() {
        return GlobalApp.getSharedPreferences().getString(PREFS_SELECTED_DIFFICULTY_LEVEL, null);
    }
}
