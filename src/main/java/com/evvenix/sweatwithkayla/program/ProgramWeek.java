/*
 * Reads a program's phase list and turns a chosen phase or level into the WeekData (macrocycle
 * name, phase id, start week) that ProgramModel's onboarding and week-change calls send. Lookups
 * by index, by level and by phase id fall back to null or 0 when the list is null or nothing
 * matches; getWeekDataForPhase can throw on a bad index. Phases are searched in list order. Where
 * a week is built from a matched phase, it comes from that phase's first macrocycle; the starting
 * week instead uses the starting phase's current week group.
 */
package com.evvenix.sweatwithkayla.program;

import com.evvenix.sweatwithkayla.entities.Program;
import com.evvenix.sweatwithkayla.entities.ProgramMacrocycle;
import com.evvenix.sweatwithkayla.entities.ProgramPhase;
import com.evvenix.sweatwithkayla.onboarding.WeekData;

import java.util.ArrayList;

public class ProgramWeek {

    private final Program program;

    public ProgramWeek(Program program) {
        this.program = program;
    }

    /**
     * Bounds-checked lookup: a null list or an index outside 0..size-1 gives null rather than an
     * exception. For example, index 3 on a three-phase list returns null.
     */
    public final ProgramPhase getPhase(int index) {
        ArrayList<ProgramPhase> phases = this.program.getPhases();
        if (phases == null || index < 0 || index >= phases.size()) {
            return null;
        }

        return phases.get(index);
    }

    /**
     * index must be within the phase list, or ArrayList.get throws. Uses the phase's first macrocycle,
     * and returns null if phases or macrocycles are empty.
     */
    public final WeekData getWeekDataForPhase(int index) {
        ArrayList<ProgramPhase> phases = this.program.getPhases();
        if (phases != null && !phases.isEmpty()) {
            ProgramPhase programPhase = phases.get(index);
            if (programPhase.getMacrocycles() != null && !programPhase.getMacrocycles().isEmpty()) {
                ProgramMacrocycle programMacrocycle = programPhase.getMacrocycles().get(0);
                // Builds the three-field WeekData; unlike the single-phase branch of
                // getWeekDataForLevel, no macrocycle id is set.
                return new WeekData(programMacrocycle.getName(), programPhase.getId(), programMacrocycle.getStartWeek());
            }
        }

        return null;
    }

    public final WeekData getStartingWeekData() {
        // Uses the starting phase's current week group rather than its first macrocycle; the
        // starting phase is read again below for its id.
        ProgramMacrocycle currentWeekGroupData = this.program.getStartingPhase().getCurrentWeekGroupData();
        if (currentWeekGroupData == null) {
            return null;
        }

        return new WeekData(currentWeekGroupData.getName(), this.program.getStartingPhase().getId(), currentWeekGroupData.getStartWeek());
    }

    /**
     * Returns the position of the phase whose id matches weekData.phaseId. It returns 0 both for a
     * null list and for no match, so the result cannot tell the first phase from a missing one.
     * With phase ids [11, 22], phaseId 22 gives 1 while 33 gives 0.
     */
    public final int getPhaseIndex(WeekData weekData) {
        ArrayList<ProgramPhase> phases = this.program.getPhases();
        if (phases == null) {
            return 0;
        }

        for (int i = 0; i < phases.size(); i++) {
            if (phases.get(i).getId() == weekData.phaseId) {
                return i;
            }
        }

        return 0;
    }

    public final WeekData getWeekDataForLevel(boolean isBeginner) {
        // Single-phase programs ignore isBeginner and take the first phase with a non-empty
        // macrocycle list; only this branch passes the macrocycle id into WeekData.
        if (this.program.isSinglePhaseProgram()) {
            ArrayList<ProgramPhase> phases = this.program.getPhases();
            if (phases != null && !phases.isEmpty()) {
                for (ProgramPhase programPhase : phases) {
                    ArrayList<ProgramMacrocycle> macrocycles = programPhase.getMacrocycles();
                    if (macrocycles != null && !macrocycles.isEmpty()) {
                        ProgramMacrocycle programMacrocycle = macrocycles.get(0);
                        return new WeekData(programMacrocycle.getName(), programPhase.getId(), programMacrocycle.getStartWeek(), programMacrocycle.getId());
                    }
                }

                // Reached when every phase has a null or empty macrocycle list.
                return null;
            }
        } else {
            ArrayList<ProgramPhase> phases = this.program.getPhases();
            if (phases != null && !phases.isEmpty()) {
                for (ProgramPhase programPhase : phases) {
                    // Multi-phase programs pick the first phase whose code name is "beginner" or
                    // "normal", matching the requested level and compared ignoring case.
                    if (isBeginner) {
                        if (programPhase.getCodeName().equalsIgnoreCase("beginner")) {
                            ArrayList<ProgramMacrocycle> macrocycles = programPhase.getMacrocycles();
                            if (macrocycles != null && !macrocycles.isEmpty()) {
                                ProgramMacrocycle programMacrocycle = macrocycles.get(0);
                                return new WeekData(programMacrocycle.getName(), programPhase.getId(), programMacrocycle.getStartWeek());
                            }
                            // The first name match decides the result: if that phase has no
                            // macrocycles, null is returned without looking at later phases.
                            return null;
                        }
                    } else if (programPhase.getCodeName().equalsIgnoreCase("normal")) {
                        ArrayList<ProgramMacrocycle> macrocycles = programPhase.getMacrocycles();
                        if (macrocycles != null && !macrocycles.isEmpty()) {
                            ProgramMacrocycle programMacrocycle = macrocycles.get(0);
                            return new WeekData(programMacrocycle.getName(), programPhase.getId(), programMacrocycle.getStartWeek());
                        }
                        return null;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Matches on the phase's own isBeginner/isNormal flags rather than its code name. It returns
     * the first phase in list order that fits the requested level, or null.
     */
    public final ProgramPhase getPhaseForLevel(boolean isBeginner) {
        ArrayList<ProgramPhase> phases = this.program.getPhases();
        if (phases != null && !phases.isEmpty()) {
            for (ProgramPhase programPhase : phases) {
                if (isBeginner && programPhase.isBeginner()) {
                    return programPhase;
                }

                if (!isBeginner && programPhase.isNormal()) {
                    return programPhase;
                }
            }
        }

        return null;
    }
}
