/*
 * Drives a program confirmation screen: it fills the view with program details, builds the
 * starting points the user can pick from (macrocycles or difficulty levels), and on confirmation
 * sends the matching server request. The user's choice lives in startingPoints,
 * selectDifficultyIndex, selectWeek and programPhase, so loadStartingPoints and selectDifficulty
 * or setSelectedWeek must run before confirmProgramStart on any path that reads them. Requests
 * chain through their success callbacks: an event or trainer change can lead to startMacrocycle or
 * startProgramWeek, and both lead to refreshUserProgramFromCreateProgram, which finally opens the
 * program. Every callback sets progressing, which confirmProgramStart checks so repeated taps are
 * ignored, and drives the loading or error state of the view.
 */
package com.evvenix.sweatwithkayla.onboarding

import android.text.Html
import android.text.TextUtils
import com.evvenix.sweatwithkayla.AutoWeekRollOverActivity
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.abtest.optimizely.OptimizelyHelper
import com.evvenix.sweatwithkayla.analytics.SegmentEvents
import com.evvenix.sweatwithkayla.entities.activeworkout.AppEvent
import com.evvenix.sweatwithkayla.analytics.events.EventLogger
import com.evvenix.sweatwithkayla.dashboard.DashboardViewModel
import com.evvenix.sweatwithkayla.entities.ApiError
import com.evvenix.sweatwithkayla.entities.CommunityEvent
import com.evvenix.sweatwithkayla.entities.EventCompleteBody
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.ProgramMacrocycle
import com.evvenix.sweatwithkayla.entities.ProgramPhase
import com.evvenix.sweatwithkayla.entities.User
import com.evvenix.sweatwithkayla.entities.WeekRecommencementData
import com.evvenix.sweatwithkayla.globals.GlobalCommunity
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.network.SweatCallback
import com.evvenix.sweatwithkayla.program.DifficultyLevel
import com.evvenix.sweatwithkayla.program.ProgramHelper
import com.evvenix.sweatwithkayla.program.ProgramModel
import com.evvenix.sweatwithkayla.program.ProgramWeek
import com.evvenix.sweatwithkayla.program.StartingPoint
import com.evvenix.sweatwithkayla.utils.DateTimeUtils
import java.util.Calendar
import java.util.Locale

/**
 * Presenter for one program. difficultyLevel is an optional level code that loadStartingPoints
 * uses to preselect a starting point; null or empty means the first entry.
 */
class ProgramConfirmationPresenter(
    private val programConfirmationView: ProgramConfirmationView,
    private val programModel: ProgramModel,
    private val program: Program,
    private val difficultyLevel: String?
) {

    /**
     * Set by selectDifficulty when there are no starting points, or by setSelectedWeek;
     * confirmProgramStart reads it only to log the onboarding difficulty.
     */
    private var programPhase: ProgramPhase? = null
    /**
     * True from a request's onStart until its onError or onSuccess; in a chain it drops to false
     * between requests and is set again by the next onStart.
     */
    private var progressing = false
    /**
     * Week to start on. The community event paths and the recommencement step force it non-null,
     * so a selection must exist before confirming there.
     */
    private var selectWeek: WeekData? = null
    /**
     * Index into startingPoints when that list is non-empty, otherwise a phase index passed to
     * programWeek.
     */
    private var selectDifficultyIndex = 0
    /**
     * Stays null until loadStartingPoints fills it; it can also end up empty if the program has no
     * macrocycle for any difficulty level.
     */
    private var startingPoints: List<StartingPoint>? = null
    private val programWeek: ProgramWeek
    /**
     * Snapshot taken at construction; showProgramDetails uses it, while confirmProgramStart reads
     * GlobalUser again each time.
     */
    internal var user: User
    internal var isViewingCurrentProgram = false
    private var weekRecommencementData: WeekRecommencementData? = null
    private var fromLocation: String? = null
    /**
     * -1 until loadStartingPoints sets the real default; confirmProgramStart compares it with the
     * chosen index to report whether the user kept the default.
     */
    private var defaultStartingPoint = -1

    init {
        user = GlobalUser.getCurrentUser()
        programWeek = ProgramWeek(program)
        // Matches on codeName and is computed once; a program-agnostic user never counts as
        // viewing the current program.
        isViewingCurrentProgram = !user.isProgramAgnostic && program.codeName == user.program.codeName
    }

    fun isProgressing(): Boolean {
        return progressing
    }

    /**
     * Logs a view event, then pushes name, workout details, tag, summary and button setup to the
     * view, ending with whether the switch is shown.
     */
    fun showProgramDetails() {

        val oldProgram = GlobalUser.getCurrentUser().program

        val appEventBuilder = AppEvent.Builder("SWKAppEventNameViewProgram")
        // A user with no current program is logged with id 0.
        appEventBuilder.putLong(oldProgram?.id ?: 0L, "SWKAppEventParameterId")
        appEventBuilder.putLong(program.id, "SWKAppEventParameterProgramId")
        appEventBuilder.addParameter("SWKAppEventParameterSource", fromLocation)
        EventLogger.log(appEventBuilder.build(), false)

        val discipline = program.discipline
        val workoutsPerWeek = program.workoutsPerWeek
        val averageWorkoutDuration = program.averageWorkoutDuration

        programConfirmationView.setWorkoutDetails(workoutsPerWeek, averageWorkoutDuration, discipline)
        // trainer
        program.programTrainerName
        programConfirmationView.showTrainerName()

        val programName = program.programName
        programConfirmationView.setProgramName(programName)

        val isNewProgram = program.isNewProgramOrMacrocycle
        // The tag text is built from the model's activity, so programModel must hold one when this
        // runs.
        val newProgramDate = program.getNewProgramOrMacrocycleTagText(programModel.activity)
        programConfirmationView.setNewProgramTag(newProgramDate, isNewProgram)

        // Paragraph tags are stripped so Html.fromHtml doesn't add paragraph breaks around the
        // summary.
        val summaryText = program.htmlSummary.replace("<p>", "").replace("</p>", "")
        val spanned = Html.fromHtml(summaryText)
        programConfirmationView.setSummary(spanned)

        programConfirmationView.setStartButtonText(R.string.start_program)

        var switchVisibility = false
        val currentEvent = GlobalCommunity.getCurrentEvent()
        // the user is already on this program
        val isCurrentProgram = !user.isProgramAgnostic && program.programId == user.program.id
        // Because && binds tighter than ||, this is true when the program is the user's current
        // one whatever the source, or when the user is taking part in an event in progress and the
        // screen wasn't opened from event_offboarding.
        val eventOrPauseMode =  isCurrentProgram || ( currentEvent != null && currentEvent.isMemberParticipating && currentEvent.inProgress()) && fromLocation != "event_offboarding"
        // Re-applies the state the view already reports, so the button is only refreshed and not
        // changed here.
        programConfirmationView.setStartButtonState(programConfirmationView.getStartButtonState())
        if (!eventOrPauseMode) {
            switchVisibility = true
        }

        // The switch appears only when neither the current-program case nor the event case holds.
        programConfirmationView.setSwitchVisible(switchVisibility)
    }

    /**
     * Sends a visit event with the dashboard flow id through the experiment tracker; bundleSource
     * is recorded as the action.
     */
    fun logProgramDetailsVisit(bundleSource: String?) {

        val builder = AppEvent.Builder("SWTAppEventNameProgramDetailsVisit")
        builder.putString("SWTAppEventParameterFlowId", DashboardViewModel.getFlowId())
        builder.putLong(program.programId, "SWTAppEventParameterProgramId")
        builder.putString("SWTAppEventParameterAction", bundleSource)

        OptimizelyHelper.trackEvent(builder)
    }

    /**
     * Starts the chosen program. The server call depends on onboarding, agnostic and community
     * event state, and analytics are logged along the way.
     */
    fun confirmProgramStart() {
        // Ignores the call while any request is in flight, so a second tap can't start a parallel
        // chain.
        if (progressing) {
            return
        }
        // Reads startingPoints with !!, so loadStartingPoints must have filled it for display-all
        // and multi-phase programs. Display-all programs report the macrocycle name and the others
        // its difficulty level; the last argument is true when index equals defaultStartingPoint,
        // e.g. choosing index 0 after a default of 0.
        if (program.isDisplayAllMacrocycles() || !program.isSinglePhaseProgram()) {
            val macrocycle = startingPoints!![selectDifficultyIndex].macrocycle
            SegmentEvents.trackProgramStartTapped(
                program.codeName,
                if (program.isDisplayAllMacrocycles()) macrocycle.name else macrocycle.difficultyLevel,
                fromLocation,
                defaultStartingPoint == selectDifficultyIndex
            )
        } else {
            // Single-phase programs reach here from loadStartingPoints with no picker, so the
            // default is always reported as kept.
            SegmentEvents.trackProgramStartTapped(program.codeName, "single_phase", fromLocation, true)
        }

        val oldProgram = GlobalUser.getCurrentUser().program
        val appEventBuilder = AppEvent.Builder("SWKAppEventNameConfirmProgram")
        appEventBuilder.putLong(oldProgram?.id ?: 0L, "SWKAppEventParameterId")
        appEventBuilder.putLong(program.id, "SWKAppEventParameterProgramId")
        appEventBuilder.addParameter("SWKAppEventParameterSource", fromLocation)
        EventLogger.log(appEventBuilder.build(), false)

        // Reads as (onboarding and no active event) or program-agnostic user; every other case
        // falls to the event or trainer paths below.
        if (programConfirmationView.isOnboarding && GlobalCommunity.getActiveEvent() == null ||
            GlobalUser.getCurrentUser().isProgramAgnostic
        ) {
            // Skipped when no phase was selected, so only the server request below runs.
            programPhase?.let { phase ->
                val programId = program.id
                // Any phase that isn't beginner is logged as normal, in lowercase.
                val programDifficulty = if (phase.isBeginner) ProgramDifficulty.BEGINNER else ProgramDifficulty.NORMAL
                val onboardingEventBuilder = AppEvent.Builder("SWKAppEventNameOnboardingProgram")
                onboardingEventBuilder.putLong(programId, "SWKAppEventParameterProgramId")
                onboardingEventBuilder.putString("SWKAppEventParameterDifficulty", programDifficulty.name.lowercase(Locale.ROOT))
                EventLogger.log(onboardingEventBuilder.build(), false)
            }
            (if (startingPoints != null && startingPoints!!.isNotEmpty()) {
                // With starting points the chosen macrocycle is started directly; otherwise
                // onboardProgram receives selectWeek, which may still be null.
                programModel.startProgram(program, startingPoints!![selectDifficultyIndex].macrocycle)
            } else {
                programModel.onboardProgram(selectWeek, program)
            }).subscribe(object : SweatCallback<Void> {
                override fun onStart() {
                    progressing = true
                    (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(true)
                }

                override fun onError(error: ApiError) {
                    progressing = false
                    (programConfirmationView as OnboardingProgramConfirmationActivity).setErrorState(false)
                }

                override fun onSuccess(payload: Void?) {
                    progressing = false
                    (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(false)
                    // Only this onboarding path passes true, telling openProgram the program came
                    // from creating one.
                    refreshUserProgramFromCreateProgram(true)
                }
            })
        } else {
            // Outside onboarding, an active community event decides between completing and
            // resetting it; with no event, the program is changed by trainer.
            val event: CommunityEvent? = GlobalCommunity.getActiveEvent()
            if (event != null) {
                if (event.isCompleted) {
                    // Completing needs selectWeek's phase id and start week, so selectWeek must
                    // not be null here.
                    programModel.completeCommunityEvent(
                        event.id,
                        EventCompleteBody(
                            selectWeek!!.phaseId,
                            selectWeek!!.startWeek
                        )
                    )
                        .subscribe(object : SweatCallback<Void> {
                            override fun onStart() {
                                progressing = true
                                (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(true)
                            }

                            override fun onError(error: ApiError) {
                                progressing = false
                                (programConfirmationView as OnboardingProgramConfirmationActivity).setErrorState(false)
                            }

                            override fun onSuccess(payload: Void?) {
                                (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(false)
                                progressing = false
                                // After the event call succeeds, a second request starts the
                                // macrocycle or week; with neither, the program opens with no user
                                // reload.
                                if (startingPoints != null && !startingPoints!!.isEmpty()) {
                                    startMacrocycle(startingPoints!![selectDifficultyIndex].macrocycle)
                                } else if (selectWeek != null) {
                                    startProgramWeek()
                                } else {
                                    programConfirmationView.openProgram(program.codeName, false)
                                }
                            }
                        })
                } else {
                    // An unfinished event is reset with the same phase id and start week body as
                    // the completed case.
                    programModel.resetCommunityEvent(
                        event.id,
                        EventCompleteBody(selectWeek!!.phaseId, selectWeek!!.startWeek)
                    ).subscribe(object : SweatCallback<Void> {
                        override fun onStart() {
                            progressing = true
                            (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(true)
                        }

                        override fun onError(error: ApiError) {
                            progressing = false
                            (programConfirmationView as OnboardingProgramConfirmationActivity).setErrorState(false)
                        }

                        override fun onSuccess(payload: Void?) {
                            progressing = false
                            (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(false)
                            if (startingPoints != null && !startingPoints!!.isEmpty()) {
                                startMacrocycle(startingPoints!![selectDifficultyIndex].macrocycle)
                            } else if (selectWeek != null) {
                                startProgramWeek()
                            } else {
                                programConfirmationView.openProgram(program.codeName, false)
                            }
                        }
                    })
                }
            } else {
                // Used when there is no active event; success follows the same macrocycle, week or
                // open fallback as the event branches.
                programModel.changeProgramByTrainer(program.id, program)
                    .subscribe(object : SweatCallback<Void> {
                        override fun onStart() {
                            progressing = true
                            (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(true)
                        }

                        override fun onError(error: ApiError) {
                            progressing = false
                            (programConfirmationView as OnboardingProgramConfirmationActivity).setErrorState(false)
                        }

                        override fun onSuccess(payload: Void?) {
                            progressing = false
                            (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(false)
                            if (startingPoints != null && !startingPoints!!.isEmpty()) {
                                startMacrocycle(startingPoints!![selectDifficultyIndex].macrocycle)
                            } else if (selectWeek != null) {
                                startProgramWeek()
                            } else {
                                programConfirmationView.openProgram(program.codeName, false)
                            }
                        }
                    })

            }
        }
        // Logged right after the request is subscribed rather than in its callbacks, so it is
        // recorded whatever the request's outcome.
        if (!TextUtils.isEmpty(fromLocation)) {
            val bundleSource = fromLocation
            val switchEventBuilder = AppEvent.Builder("SWKAppEventSwitchProgram")
            switchEventBuilder.putString("SWKAppEventParameterSwitchProgramSource", bundleSource)
            switchEventBuilder.putString(
                "SWKAppEventParameterSwitchProgramDate",
                DateTimeUtils.DATE_TIME_ISO_8601.format(Calendar.getInstance().time)
            )
            EventLogger.log(switchEventBuilder.build(), false)
        }

        // When recommencement data was given, it takes selectWeek's start week and a rollover is
        // scheduled; selectWeek must be set or this throws.
        weekRecommencementData?.let {
            it.setStartWeek(selectWeek!!.startWeek)
            AutoWeekRollOverActivity.scheduleRollOver(it)
        }
        // Runs straight away, separately from the loadUser call that the success callbacks make
        // later.
        GlobalUser.refresh()
    }


    /**
     * Fills startingPoints and tells the view which entry is preselected; single-phase programs
     * skip the picker and are confirmed at once.
     */
    fun loadStartingPoints() {
        if(program.isDisplayAllMacrocycles()) {
            // every macrocycle of every phase, each starting at its first week
            val macrocycleStartingPoints = program.phases
                .flatMap { phase -> phase.macrocycles }
                .map { macrocycle -> StartingPoint(macrocycle, 0) }
            startingPoints = macrocycleStartingPoints
            // The default is the first macrocycle of the first phase.
            val defaultStartingPoint = 0
            programConfirmationView.setStartingPoints(defaultStartingPoint, macrocycleStartingPoints)
            this.defaultStartingPoint = defaultStartingPoint
            return
        }

        if(program.isSinglePhaseProgram()) {
            // No picker is shown here. The start is confirmed with empty startingPoints, so the
            // week or phase path is used, from the only phase.
            selectDifficulty(0)
            confirmProgramStart()
            return
        }

        // Stays 0 unless difficultyLevel matches one of the entries built below.
        var defaultStartingPoint = 0
        // one starting point per difficulty level the program offers
        val difficultyStartingPoints = ArrayList<StartingPoint>()
        // Entries follow the DifficultyLevel declaration order and levels without a macrocycle are
        // skipped, so a list index need not equal the enum ordinal: if the first level has no
        // macrocycle, the second level sits at index 0.
        for (level in DifficultyLevel.values()) {
            val levelMacrocycle = ProgramHelper.getMacrocycleForDifficulty(program, level.code)
            if (levelMacrocycle != null) {
                val startWeek = ProgramHelper.getStartWeekForDifficulty(program, level.code)
                difficultyStartingPoints.add(StartingPoint(levelMacrocycle, startWeek))
            }
        }
        startingPoints = difficultyStartingPoints
        // When the level's macrocycle isn't found, or isn't in the list, the default stays 0.
        if (!TextUtils.isEmpty(difficultyLevel)) {
            val macrocycle = ProgramHelper.findMacrocycleByLevel(program, difficultyLevel)

            macrocycle?.let { selectedMacrocycle ->
                startingPoints?.find { it.macrocycle.id == selectedMacrocycle.id }?.let {
                    // The index of the entry whose macrocycle id matches becomes the preselected
                    // one.
                    defaultStartingPoint = startingPoints?.indexOf(it) ?: 0
                }

            }
        }
        programConfirmationView.setStartingPoints(defaultStartingPoint, difficultyStartingPoints)
        this.defaultStartingPoint = defaultStartingPoint
    }

    /**
     * When starting points exist, index picks from that list and selectWeek becomes the first week
     * of that macrocycle. Otherwise it is treated as a phase index and also updates programPhase
     * and selectWeek.
     */
    fun selectDifficulty(index: Int) {
        this.selectDifficultyIndex = index
        if (startingPoints == null || startingPoints!!.isEmpty()) {
            // With no starting points the index is a phase index, so the phase and its week data
            // come from programWeek.
            programPhase = programWeek.getPhase(index)
            selectWeek = programWeek.getWeekDataForPhase(index)
        } else {
            val macrocycle = startingPoints!![index].macrocycle
            // Uses the macrocycle's own startWeek, not the StartingPoint's startWeek; findPhase
            // must find the macrocycle's phase or the !! throws.
            selectWeek = WeekData(macrocycle.name, ProgramHelper.findPhase(program, macrocycle)!!.id, macrocycle.startWeek, macrocycle.id)
        }
    }

    fun setFromLocation(location: String?) {
        this.fromLocation = location
    }

    /**
     * Sets the phase and week from a direct week pick, and derives the index from the week's phase
     * so later index lookups point at that phase.
     */
    fun setSelectedWeek(phase: ProgramPhase?, week: WeekData?) {
        this.programPhase = phase
        this.selectWeek = week
        this.selectDifficultyIndex = programWeek.getPhaseIndex(week)
    }

    fun setWeekRecommencementData(weekRecommencementData: WeekRecommencementData?) {
        this.weekRecommencementData = weekRecommencementData
    }

    /**
     * Second step after an event or trainer change: switches to the macrocycle, then reloads the
     * user with the create-program flag false.
     */
    private fun startMacrocycle(macrocycle: ProgramMacrocycle) {
        programModel.changeProgram(program, macrocycle)
            .subscribe(object : SweatCallback<Void> {
                override fun onStart() {
                    progressing = true
                    (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(true)
                }

                override fun onError(error: ApiError) {
                    progressing = false
                    (programConfirmationView as OnboardingProgramConfirmationActivity).setErrorState(false)
                }

                override fun onSuccess(payload: Void?) {
                    progressing = false
                    (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(false)
                    refreshUserProgramFromCreateProgram(false)
                }
            })
    }

    private fun startProgramWeek() {
        // Callers check selectWeek for null before this, so the !! holds on those paths.
        programModel.changeProgramWeek(selectWeek!!).subscribe(object : SweatCallback<Void> {
            override fun onStart() {
                progressing = true
                (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(true)
            }

            override fun onError(error: ApiError) {
                progressing = false
                (programConfirmationView as OnboardingProgramConfirmationActivity).setErrorState(false)
            }

            override fun onSuccess(v: Void?) {
                progressing = false
                (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(false)
                refreshUserProgramFromCreateProgram(false)
            }
        })
    }

    /**
     * Reloads the user and then opens the program; the flag is passed through to openProgram.
     */
    private fun refreshUserProgramFromCreateProgram(isFromCreateProgram: Boolean) {

        programModel.loadUser().subscribe(object : SweatCallback<User> {
            override fun onStart() {
                progressing = true
                (programConfirmationView as OnboardingProgramConfirmationActivity).setLoading(true)
            }

            override fun onError(error: ApiError) {
                progressing = false
                (programConfirmationView as OnboardingProgramConfirmationActivity).setErrorState(false)
            }

            // The loaded User payload isn't read here; success only clears progressing and opens
            // the program.
            override fun onSuccess(payload: User?) {
                progressing = false
                programConfirmationView.openProgram(program.codeName, isFromCreateProgram)
            }
        })
    }


    companion object {

        const val ACTION_WEEK_TAB_TAP = "week_tab_tap"
        const val ACTION_START_PROGRAM_TAP = "start_program_tap"
        const val ACTION_START_PROGRAM_CONFIRM_TAP = "start_program_confirm_tap"
    }

}
