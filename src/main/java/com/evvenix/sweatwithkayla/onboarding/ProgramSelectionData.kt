/*
 * Bundles optional onboarding choices, each null by default: program, week data, phase and
 * post-pregnancy survey results.
 */
package com.evvenix.sweatwithkayla.onboarding

import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.ProgramPhase
import java.util.HashMap

data class ProgramSelectionData(
        val selectedProgram: Program? = null,
        val selectedWeekData: WeekData? = null,
        val selectedProgramPhase: ProgramPhase? = null,
        val postPregnancySurveyResults: HashMap<String, LongArray>? = null
) {
    /**
     * True whenever no program is chosen, even if the other fields are set.
     */
    val isProgramAgnosticSelected
        get() = selectedProgram == null
}
