package com.evvenix.sweatwithkayla.onboarding

import androidx.annotation.StringRes
import com.evvenix.sweatwithkayla.program.StartingPoint

/**
 * The program confirmation screen as ProgramConfirmationPresenter drives it.
 */
interface ProgramConfirmationView {

    /**
     * The program is being picked during onboarding (the user has none yet).
     */
    val isOnboarding: Boolean

    fun setWorkoutDetails(workoutsPerWeek: Int, averageWorkoutDuration: Int, discipline: String?)

    fun showTrainerName()

    fun setProgramName(programName: String?)

    fun setNewProgramTag(tagText: String?, isNewProgram: Boolean)

    fun setSummary(summary: CharSequence?)

    fun setStartButtonText(@StringRes text: Int)

    /**
     * Whether the start button takes taps.
     */
    fun getStartButtonState(): Boolean

    fun setStartButtonState(enabled: Boolean)

    fun setSwitchVisible(visible: Boolean)

    /**
     * The places the program can be started at, with the preselected one.
     */
    fun setStartingPoints(defaultStartingPoint: Int, startingPoints: List<StartingPoint>)

    /**
     * The program has started (or the week changed): on to it.
     */
    fun openProgram(codeName: String?, isFromCreateProgram: Boolean)
}
