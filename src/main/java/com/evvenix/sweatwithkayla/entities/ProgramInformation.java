package com.evvenix.sweatwithkayla.entities;

import android.content.Context;
import android.text.Spanned;

import com.evvenix.sweatwithkayla.entities.dashboard.ProgramGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * What the program screens and the information popup show about a program, whether it came as a
 * full Program or as a dashboard ProgramSummary.
 */
public interface ProgramInformation {

    String getInfoDescription(Context context);

    String getInfoImage();

    String getInfoLabel(Context context);

    Spanned getInfoBody();

    String getInfoTitle();

    String getNewProgramOrMacrocycleTagText(Context context);

    boolean isNewProgramOrMacrocycle();

    ArrayList<ProgramAttribute> getProgramAttributes();

    String getProgramCardImage();

    String getProgramDifficulty();

    long getProgramId();

    String getProgramName();

    ProgramGroup getProgramProgramGroup();

    String getProgramTrainerName();

    boolean isProgramNew();

    String getProgramAcronym();

    String getProgramCodeName();

    String getProgramDiscipline();

    String getProgramHtmlBodyShort();

    int getProgramAverageWorkoutDuration();

    int getProgramWorkoutsPerWeek();

    /**
     * A new list with the new programs first; within each part the order of the input is kept.
     * null gives an empty list.
     */
    static <T extends ProgramInformation> ArrayList<T> sortNewProgramsInFront(List<T> programs) {
        ArrayList<T> sorted = new ArrayList<>();
        if (programs == null) {
            return sorted;
        }
        for (T program : programs) {
            if (program.isProgramNew()) {
                sorted.add(program);
            }
        }
        for (T program : programs) {
            if (!program.isProgramNew()) {
                sorted.add(program);
            }
        }
        return sorted;
    }
}
