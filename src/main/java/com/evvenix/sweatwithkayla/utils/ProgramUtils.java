package com.evvenix.sweatwithkayla.utils;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.entities.Program;

/**
 * Look-ups in the trainer programs the app has loaded.
 */
public class ProgramUtils {

    /**
     * The trainer's name of the loaded program with that id, or an empty string when the program
     * is not among them.
     */
    public static String getTrainerFromProgram(long programId) {
        Program[] programs = Global.getAllTrainerPrograms();
        if (programs != null) {
            for (Program program : programs) {
                if (program != null && program.getId() == programId) {
                    String trainerName = program.getTrainerName();
                    return trainerName != null ? trainerName : "";
                }
            }
        }
        return "";
    }
}
