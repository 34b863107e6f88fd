/*
 * Handles the one-argument actions of ViewAllProgramsActivity, with kind choosing how invoke casts
 * and uses its argument. The argument may be a clicked View, a chosen sort option, a program
 * attribute, a list of difficulty levels, a SweatResult or a tapped Program. A cast fails with
 * ClassCastException if the argument does not match the branch. Sort and difficulty changes call
 * refreshPrograms before they log an event. A program tap opens a confirmation screen or an
 * information popup, chosen by the activity's source, and then usually logs a Segment event.
 */
package com.evvenix.sweatwithkayla.program

import android.view.View

import kotlinx.serialization.json.buildJsonObject

import kotlinx.serialization.json.buildJsonArray

import com.evvenix.sweatwithkayla.abtest.abfeatureflagtests.eventSourceOf
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.analytics.SegmentHelper
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.dashboard.dialog.InformationPopup
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.ProgramAttribute
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.onboarding.OnboardingProgramConfirmationActivity
import com.evvenix.sweatwithkayla.utils.SweatResult
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution

import kotlinx.serialization.json.add
import kotlinx.serialization.json.put

/**
 * Dispatches the one-argument callbacks of [ViewAllProgramsActivity], selected by [kind].
 */
class ViewAllProgramsCallback1(activity: ViewAllProgramsActivity, val kind: Int) :
    (Any?) -> Any? {
    val activity: ViewAllProgramsActivity = activity
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 passes the clicked view to the activity's static handler and returns
                // whatever that handler returns.
                return ViewAllProgramsActivity.onViewClicked(
                    activity,
                    obj as View
                )
            }
            1 -> {
                run {
                    // The nullable cast lets a null selection through, and null is logged the same
                    // way as DEFAULT.
                    val sortOption: ViewAllProgramsActivity.SortOption? =
                        obj as ViewAllProgramsActivity.SortOption?
                    activity.refreshPrograms()
                    val source = activity.source
                    // With no attribute filter selected, the style parameter falls back to "all".
                    val programAttribute =
                        activity.viewModel.filter.value as ProgramAttribute?
                    val eventBuilder =
                        AppEvent.Builder("SWKAppEventNameSortPrograms")
                    eventBuilder.addParameter("SWKAppEventParameterSource", eventSourceOf(source))
                    eventBuilder.addParameter(
                        "SWKAppEventParameterStyle",
                        programAttribute?.getStyleName()
                            ?: "all"
                    )
                    // For example, TRAINER logs "trainer", A_TO_Z logs "alphabetical", and DEFAULT
                    // or null logs "default".
                    val sortName = when (sortOption) {
                        ViewAllProgramsActivity.SortOption.TRAINER -> "trainer"
                        ViewAllProgramsActivity.SortOption.A_TO_Z -> "alphabetical"
                        else -> "default"
                    }
                    eventBuilder.addParameter("SWKAppEventParameterSort", sortName)
                    EventLogger.log(eventBuilder.build(), false)
                    return Unit
                }
            }
            2 -> {
                // Kind 2 selects the given attribute, with false as the second argument.
                activity.selectAttribute(
                    obj as ProgramAttribute,
                    false
                )
                return Unit
            }
            3 -> {
                run {
                    // The cast is unchecked, so the element type is not verified until a level is
                    // used.
                    val list: ArrayList<DifficultyLevel> = obj as ArrayList<DifficultyLevel>
                    // The list is refreshed and the event sent only when updateDifficultyFilters
                    // returns true.
                    if (activity.viewModel.updateDifficultyFilters(list)) {
                        activity.refreshPrograms()
                        val source = SegmentEvents.sanitizeSource(activity.source)
                        if (source != null) {
                            SegmentHelper.track(
                                "Program Library Filter Options Applied",
                                buildJsonObject { put(
                                    "filter_names",
                                    buildJsonArray {
                                        // The array keeps the list's order, so two levels give a
                                        // two-name array in that order.
                                        for (level in list) {
                                            add(
                                                level.getFilterName()
                                            )
                                        }
                                    }
                                ); put(
                                            "source",
                                            source
                                        ) }
                            )
                        }
                    }
                    return Unit
                }
            }
            4 -> {
                // Kind 4 hands the result to the activity's static handler and returns what that
                // handler returns.
                return ViewAllProgramsActivity.onSweatResult(
                    activity,
                    obj as SweatResult<*>
                )
            }
            else -> {
                // Any kind outside 0 to 4 treats the argument as a tapped Program.
                val program = obj as Program
                val s = activity.source
                // A null source, or one not listed below, opens no screen, but the tap can still
                // be tracked further down.
                if (s != null) {
                    when (s) {
                        "view_pregnancy_programs", "program_preferences", "dashboard" -> {
                            // The dashboard item extra may be null, and it is passed unchanged
                            // into the attribution.
                            val stringExtra = activity.intent.getStringExtra("extra_dashboard_item")
                            val workoutAttribution =
                                DashboardWorkoutAttribution(stringExtra)
                            OnboardingProgramConfirmationActivity.startWithAttribution(
                                activity,
                                program,
                                s,
                                workoutAttribution
                            )
                        }
                        "select_program", "post_program_selection", "onboarding", "auto_week_rollover", "activity_progress", "event_offboarding" -> {
                            // These sources open the confirmation screen without an attribution
                            // and pass false for both flags.
                            OnboardingProgramConfirmationActivity.start(
                                activity,
                                program,
                                null,
                                s,
                                false,
                                false
                            )
                        }
                        "manage_my_program" -> {
                            val user: User? = GlobalUser.getUser()
                            if (user != null) {
                                val currentProgram = user.program
                                // Re-tapping the program the user already follows shows an
                                // information popup for it instead of the confirmation screen.
                                if (currentProgram != null && currentProgram.id == program.id) {
                                    InformationPopup.show(
                                        activity.supportFragmentManager,
                                        currentProgram
                                    )
                                    // This early return also skips the "Program Library Program
                                    // Tapped" event below.
                                    return Unit
                                }
                            }
                            // A missing user, a user with no program, or a different program id
                            // falls through to the normal confirmation screen.
                            OnboardingProgramConfirmationActivity.start(
                                activity,
                                program,
                                null,
                                s,
                                false,
                                false
                            )
                        }
                    }
                }
                val codeName = program.getCodeName()
                val source = activity.source
                // The check uses the sanitized source, but the event carries the raw
                // activity.source string.
                if (SegmentEvents.sanitizeSource(source) != null) {
                    SegmentHelper.track(
                        "Program Library Program Tapped",
                        buildJsonObject {
                            put(
                                "program_code_name",
                                codeName
                            ); put("source", source)
                        }
                    )
                }
                return Unit
            }
        }
    }
}
