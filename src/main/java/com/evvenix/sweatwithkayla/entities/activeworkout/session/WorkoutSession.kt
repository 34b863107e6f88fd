/*
 * Holds one workout run: identity fields copied from a Workout, timing, quit reason, lifecycle
 * state and a tree of phase, section and activity sessions. initWorkout copies the workout's
 * metadata and calls buildSessions for the phases, warm-ups and cool-downs. It then calls
 * applyWarmupSelection, which assembles runningPhases from the chosen warm-up, all main phases and
 * the first cool-down. After a restore, attachWorkout uses linkPhases to re-link the stored trees
 * to the live Workout by index and id, then reapplies the stored warm-up selection. Timers and
 * screens read and write the plain fields, and the is* checks test state.
 */
package com.evvenix.sweatwithkayla.entities.activeworkout.session

import com.evvenix.sweatwithkayla.entities.LissType
import com.evvenix.sweatwithkayla.entities.Program
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Cardio
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutActivity
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.WorkoutResultExercise
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseBehaviourCircuit
import com.evvenix.sweatwithkayla.entities.activeworkout.phase.PhaseCompletion
import com.evvenix.sweatwithkayla.entities.dashboard.Category
import com.evvenix.sweatwithkayla.entities.dashboard.Focus
import com.evvenix.sweatwithkayla.entities.dashboard.Subcategory
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutSummary
import com.evvenix.sweatwithkayla.entities.dashboard.WorkoutTag
import com.evvenix.sweatwithkayla.globals.GlobalUser
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.planner.model.PlannerInformation
import com.evvenix.sweatwithkayla.utils.SkipDeserialisation
import com.evvenix.sweatwithkayla.utils.SkipExport
import com.evvenix.sweatwithkayla.workout.activeworkout.DashboardWorkoutAttribution
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutConstants
import com.evvenix.sweatwithkayla.workout.activeworkout.WorkoutOverviewActivity
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSessionHelper

import java.util.concurrent.TimeUnit

import com.google.gson.annotations.SerializedName

/**
 * Gson writes fields under their SerializedName keys. workout and runningPhases are JVM transient,
 * so Gson skips them and they are null after a restore until attachWorkout or applyWarmupSelection
 * sets them.
 */
class WorkoutSession {
    @SkipExport
    var plannerInformation: PlannerInformation? = null

    @SerializedName("workout_name")
    var workoutName: String? = null
        private set

    @SerializedName("workout_id")
    var workoutId: Long = 0
        private set

    /**
     * initWorkout takes this from the user's current week, not from the workout.
     */
    var week: Int = 0
        private set

    @SerializedName("assessment_type")
    var assessmentType: String? = null
        private set

    /**
     * initWorkout sets this to VERSION_2.
     */
    var version: Int = 0
        private set

    var category: Category? = null
        private set

    /**
     * initWorkout does not write this field; it hands workout.subcategory to the category instead.
     * This value is the fallback in currentSubcategory when the category carries none.
     */
    @SerializedName("sub_category")
    private var subcategory: Subcategory? = null

    var program: Program? = null
        private set

    var focus: Focus? = null
        private set

    @Transient
    var workout: Workout? = null
        private set

    @SerializedName("session_id")
    var sessionId: Long = 0

    /**
     * Set from the user's id in initWorkout and read only by toString here.
     */
    @SerializedName("member_id")
    private var memberId: Long = 0

    var notes: String? = null

    /**
     * Holds "imperial" or "metric" as set by initWorkout; isImperial compares it ignoring case.
     */
    @SerializedName("unit_system")
    var unitSystem: String? = null
        private set

    @SkipExport
    var includeRunningMobility: Boolean = false

    @SerializedName("dashboard_item")
    var dashboardItem: String? = null
        private set

    //state variables for workout session
    var phases: ArrayList<WorkoutPhaseSession>? = null
        private set

    /**
     * Every warm-up variant built from workout.warmups. applyWarmupSelection picks at most one of
     * them, by the kinds of activities it holds.
     */
    @SkipExport
    private var warmups: ArrayList<WorkoutPhaseSession>? = null

    /**
     * The last selection given to applyWarmupSelection. It is kept so attachWorkout can rebuild
     * runningPhases the same way, and a value of NO_WARM_UP makes findActivePhase return null.
     */
    @SkipExport
    private var warmupSelection: WorkoutPhase.WarmUp.Type? = null

    /**
     * At most the first entry of this list joins runningPhases.
     */
    @SkipExport
    private var cooldowns: ArrayList<WorkoutPhaseSession>? = null

    /**
     * The ordered phases to play: the optional warm-up, then every main phase, then the first
     * cool-down. applyWarmupSelection rebuilds it from scratch on each call.
     */
    @Transient
    var runningPhases: ArrayList<WorkoutPhaseSession>? = null
        private set

    @SkipExport
    var state: State? = null

    /**
     * elapsedTime compares this with System.currentTimeMillis() / 1000, so it is read as epoch
     * seconds; 0 means not started.
     */
    @SerializedName("start_date")
    var startDate: Long = 0

    /**
     * getWorkoutDuration subtracts startDate and pauseDuration from this, in the same unit as
     * startDate.
     */
    @SerializedName("end_date")
    var endDate: Long = 0

    var reason: QuitWorkoutReason? = null

    /**
     * Set by applyWarmupSelection to the cool-down it appends to runningPhases.
     */
    @SerializedName("cool_down")
    var cooldown: WorkoutPhaseSession? = null
        private set

    /**
     * Set by applyWarmupSelection to the matched warm-up. If no warm-up matches, it keeps its
     * earlier value.
     */
    @SerializedName("warm_up")
    var warmup: WorkoutPhaseSession? = null
        private set

    /**
     * Subtracted from both elapsedTime and getWorkoutDuration. elapsedTime truncates it to whole
     * seconds first.
     */
    @SerializedName("pause_duration")
    var pauseDuration: Float = 0f

    @SkipExport
    var isAssessmentWorkout: Boolean = false
        private set

    var workoutTags: ArrayList<WorkoutTag>? = null
        private set

    @SkipExport
    var currentCardioWorkoutDuration: Int = 0

    /**
     * Assigning a total also restarts the running count. For example, setting 1200 leaves both
     * this field and currentCardioWorkoutDuration at 1200.
     */
    @SkipExport
    var cardioWorkoutDuration: Int = 0
        set(value) {
            field = value
            currentCardioWorkoutDuration = field
        }

    @SkipExport
    var intraRewardPlayed: Boolean = false

    @SkipExport
    var sectionRewardPlayed: Boolean = false

    @SkipExport
    var workoutAfterAssessment: WorkoutSummary? = null

    @SkipExport
    var lissWorkoutType: LissType? = null

    @SkipExport
    var hiitTimerPosition: Int = 0

    @SkipExport
    var hiitRestDuration: Int = 0

    @SkipExport
    var hiitWorkDuration: Int = 0

    @SkipExport
    var challengeTime: Int = 0

    @SkipExport
    var isExerciseSubstituted: Boolean = false
        private set

    /**
     * Written only by updateChallengeDuration, in seconds.
     */
    @SerializedName("challenge_duration")
    var challengeDuration: Int = 0
        private set

    /**
     * Written under the JSON key "attributes".
     */
    @SkipDeserialisation
    @SerializedName("attributes")
    var dashboardWorkoutAttribution: DashboardWorkoutAttribution? = null

    @SkipExport
    var isHiitRest: Boolean = false

    @SkipExport
    var cardioStepsCount: Int = 0

    /**
     * For a running workout: whether the user chose to warm up first.
     */
    @SkipExport
    var isWarmUpEnabled: Boolean = false

    /**
     * The longest time of a cardio workout in seconds; -1 until the cardio screen knows it.
     */
    @SkipExport
    var longestTime: Int = -1

    /**
     * The rounds of a hiit routine, and the round the user is in.
     */
    @SkipExport
    var routineRounds: Int = 0

    @SkipExport
    var currentRound: Int = 0

    /**
     * Set for sessions whose events are not reported to analytics from here (they are counted as
     * tracked already).
     */
    @SkipExport
    var isTrackingDisabled: Boolean = false

    /**
     * Same as isTrackingDisabled: such a session needs no more analytics events.
     */
    fun isTracked(): Boolean = isTrackingDisabled

    /**
     * Copied from the workout in initWorkout.
     */
    @SerializedName("result_logging")
    var resultLogging: Boolean = false
        private set

    /**
     * Compared, ignoring case, with "activity_style", "section_style" and "single_section_style"
     * by the style checks.
     */
    private var style: String? = null

    /**
     * updateChallengeDuration converts the span from this value from milliseconds, so it holds a
     * millisecond timestamp. It is kept once set by applyStartDateOfChallenge.
     */
    @SkipExport
    private var startDateOfChallenge: Long = 0

    /**
     * Only markLoggedWorkout sets this, and only to true.
     */
    @SerializedName("logged_workout")
    var loggedWorkout: Boolean = false
        private set

    var configuration: Configuration? = null

    /**
     * Re-links a restored session to a live Workout. Warm-ups, phases and cool-downs are each
     * paired with the workout's lists by linkPhases. Only after that is applyWarmupSelection
     * called, because it inspects each session's currentActivity and calls setLastInWorkout on the
     * last phase, both of which need the linked objects. A null workout clears the field and
     * leaves the trees and runningPhases as they were.
     */
    fun attachWorkout(workout: Workout?) {
        this.workout = workout
        if (workout == null) {
            return
        }

        linkPhases(workout.warmups, warmups)

        linkPhases(workout.phases, phases)

        linkPhases(workout.cooldowns, cooldowns)

        // Rebuilds runningPhases with the selection stored in the session, so a restore plays the
        // same warm-up as before.
        applyWarmupSelection(warmupSelection)
    }

    /**
     * Returns the first running phase whose isPhaseActive is true, scanning in play order. With a
     * NO_WARM_UP selection it returns null without scanning, and it also returns null when
     * runningPhases is unset or no phase is active.
     */
    fun findActivePhase(): WorkoutPhaseSession? {
        if (warmupSelection !== WorkoutPhase.WarmUp.Type.NO_WARM_UP) {
            runningPhases?.let {
                for (phase in it) {
                    if (phase.isPhaseActive) {
                        return phase
                    }
                }
            }
        }
        return null
    }

    /**
     * The category's own subcategory wins and the field is the fallback. The !! throws a
     * NullPointerException when no category is set.
     */
    val currentSubcategory: Subcategory?
        get() = this.category!!.subCategory ?: this.subcategory

    fun markLoggedWorkout() {
        loggedWorkout = true
    }

    fun markCompleted() {
        state = State.COMPLETED
    }

    /**
     * The first positive timestamp wins and later calls are ignored. Passing 0 leaves the field at
     * 0, so a later call can still set it.
     */
    fun applyStartDateOfChallenge(timeStamp: Long) {
        if (this.startDateOfChallenge > 0)
            return
        this.startDateOfChallenge = timeStamp
    }

    /**
     * Needs an attached workout; the !! throws otherwise.
     */
    fun getCurrentWorkoutName(): String? = workout!!.name

    /**
     * Mirrors each WorkoutPhase into a WorkoutPhaseSession with one WorkoutSectionSession per
     * section, and appends it to phaseSessions. Each non-result activity gets a
     * WorkoutActivitySession. Result exercises are not played: they are collected and attached to
     * the sessions with the same id. The numbering of exercise, position, lap and set depends on
     * the phase behaviour. A null workoutPhases adds nothing.
     */
    fun buildSessions(phaseSessions: ArrayList<WorkoutPhaseSession>, workoutPhases: ArrayList<WorkoutPhase>?) {
        if (workoutPhases == null) {
            return
        }

        for (phaseIndex in workoutPhases.indices) {
            val workoutPhase = workoutPhases[phaseIndex]
            val sectionSessions = ArrayList<WorkoutSectionSession>()
            val phaseSession = WorkoutPhaseSession()
            phaseSession.setPhase(workoutPhase)

            for (section in workoutPhase.sections) {
                val activitySessions = ArrayList<WorkoutActivitySession>()
                val resultActivities = ArrayList<WorkoutActivity>()
                val sectionSession = WorkoutSectionSession()
                sectionSession.section = section
                sectionSessions.add(sectionSession)

                // The layout is read from the phase session after setPhase. previousExerciseNumber
                // is reset for each section and is used only by layout 4.
                val phase = phaseSession.phase
                var previousExerciseNumber = 1

                // numbering layout: 0 lap circuit, 1 timed circuit, 2 list, 3 sets, 4 yoga lap circuit, 5 yoga list
                val layout = when (phase.behaviour.type.name) {
                    "SET" -> 3
                    "LIST" -> if (isYoga()) 5 else 2
                    "CIRCUIT" -> {
                        // Only circuit behaviours carry a completion, so the cast runs only for
                        // CIRCUIT. Any other behaviour or completion gives -1, which no branch
                        // below handles, so that section ends with no activity sessions.
                        val completion: PhaseCompletion = (phase.behaviour as PhaseBehaviourCircuit).completion
                        when (completion.type.name) {
                            "LAP_BASED" -> if (isYoga()) 4 else 0
                            "TIME_BASED" -> 1
                            else -> -1
                        }
                    }
                    else -> -1
                }

                // In layouts 0 and 1 this ends as the last non-result session, which is then
                // flagged last in lap. In layout 4 it tracks the previous session across laps.
                var lastSession: WorkoutActivitySession? = null
                when (layout) {
                    // Every session is on lap 1. Non-exercises take the number of the exercise
                    // before them. For example, [Exercise A, Rest, Exercise B, result X] gives A
                    // exercise 1 position 1, Rest exercise 1 position 2, and B exercise 2 position
                    // 3. X goes to resultActivities, and B is flagged last in lap.
                    0, 1 -> {
                        var exerciseNumber = 1
                        var position = 1
                        var lastExerciseNumber = 1
                        for (activity in section.activities) {
                            if (activity.isResultExercise) {
                                resultActivities.add(activity)
                            } else {
                                val session = WorkoutActivitySession()
                                lastSession = session
                                session.setActivity(activity)
                                session.setLapPosition(1)
                                activitySessions.add(session)
                                if (session.isExercise) {
                                    session.setExercisePosition(exerciseNumber)
                                    lastExerciseNumber = exerciseNumber
                                    exerciseNumber++
                                } else {
                                    session.setExercisePosition(lastExerciseNumber)
                                }
                                session.setPosition(position)
                                position++
                            }
                        }
                        lastSession?.setLastInLap(true)
                    }
                    // Numbers sessions the same way but without laps. Layout 5 still numbers
                    // exercises but gives every session position 1, because the continue skips the
                    // counter.
                    2, 5 -> {
                        var lastExerciseNumber = 1
                        var exerciseNumber = 1
                        var position = 1
                        for (activity in section.activities) {
                            if (activity.isResultExercise) {
                                resultActivities.add(activity)
                                continue
                            }
                            val session = WorkoutActivitySession()
                            session.setActivity(activity)
                            activitySessions.add(session)
                            if (session.isExercise) {
                                session.setExercisePosition(exerciseNumber)
                                lastExerciseNumber = exerciseNumber
                                exerciseNumber++
                            } else {
                                session.setExercisePosition(lastExerciseNumber)
                            }
                            if (layout == 5) {
                                session.setPosition(1)
                                continue
                            }
                            session.setPosition(position)
                            position++
                        }
                    }
                    // Each run of consecutive exercises forms a set, and exercise numbering
                    // restarts at 1 in each set. For example, [A, B, Rest, C] gives A set 1
                    // exercise 1, B set 1 exercise 2, Rest set 1 exercise 2 (ending the group),
                    // and C set 2 exercise 1. Positions run 1 to 4 and the set count is 2. A
                    // section that opens with a non-exercise puts it in set 0.
                    3 -> {
                        var lastExerciseNumber = 1
                        var inExerciseGroup = false
                        var position = 1
                        var exerciseNumber = 1
                        var setNumber = 0
                        for (activity in section.activities) {
                            if (activity.isResultExercise) {
                                resultActivities.add(activity)
                                continue
                            }
                            val session = WorkoutActivitySession()
                            session.setActivity(activity)
                            activitySessions.add(session)
                            if (session.isExercise) {
                                // a new run of exercises starts a new set
                                if (!inExerciseGroup) {
                                    setNumber++
                                    inExerciseGroup = true
                                    exerciseNumber = 1
                                }
                                session.setExercisePosition(exerciseNumber)
                                lastExerciseNumber = exerciseNumber
                                exerciseNumber++
                            } else {
                                session.setExercisePosition(lastExerciseNumber)
                                inExerciseGroup = false
                            }
                            session.setSetPosition(setNumber)
                            session.setPosition(position)
                            position++
                        }
                        sectionSession.setSetCount(setNumber)
                    }
                    // Repeats the section's activities lapCount times, tagging each copy with its
                    // lap. Exercises in a row share one position, and a non-exercise takes the
                    // next position. For example, two laps of [A, B, Rest] give positions 1, 1, 2,
                    // then 3, 3, 4. A lapCount of 0 builds no sessions.
                    4 -> {
                        val laps = workoutPhase.lapCount
                        var lap = 1
                        var position = 1
                        while (lap <= laps) {
                            // Flags the session that ended the previous lap. On the first lap,
                            // lastSession is still null, so nothing is flagged.
                            lastSession?.setLastInLap(true)
                            var exerciseNumber = 1
                            for (activity in section.activities) {
                                if (activity.isResultExercise) {
                                    resultActivities.add(activity)
                                } else {
                                    val session = WorkoutActivitySession()
                                    session.setActivity(activity)
                                    session.setLapPosition(lap)
                                    activitySessions.add(session)
                                    if (session.isExercise) {
                                        if (lastSession != null && !lastSession.isExercise) {
                                            position++
                                        }
                                        session.setExercisePosition(exerciseNumber)
                                        session.setPosition(position)
                                        previousExerciseNumber = exerciseNumber
                                        exerciseNumber++
                                    } else {
                                        position++
                                        session.setPosition(position)
                                        session.setExercisePosition(previousExerciseNumber)
                                    }
                                    lastSession = session
                                }
                            }
                            lap++
                            previousExerciseNumber = 1
                        }
                    }
                }

                // attach logged results to the sessions of the matching activities
                for (activity in resultActivities) {
                    // Matches by id only, so every session sharing that id gets the result. The
                    // cast expects each activity marked isResultExercise to be a
                    // WorkoutResultExercise, and throws ClassCastException otherwise.
                    for (session in activitySessions) {
                        if (activity.id == session.id) {
                            session.recordResult(activity as WorkoutResultExercise)
                        }
                    }
                }
                sectionSession.activitySessions = activitySessions
            }
            phaseSession.sections = sectionSessions
            phaseSessions.add(phaseSession)
        }
    }

    /**
     * Fills a new session from a workout: metadata first, then the session trees, then the running
     * list with no warm-up. The user's week, id and unit system come from GlobalUser at this
     * moment.
     */
    fun initWorkout(workout: Workout) {
        this.workout = workout
        WorkoutOverviewActivity.logInfo("WorkoutSession: initWorkout:", workout)

        workoutName = workout.name
        workoutId = workout.id
        assessmentType = workout.assessmentType
        week = GlobalUser.getUser().week

        version = VERSION_2
        program = workout.program
        // For the "my_program" dashboard item, the program's macroCycleName is replaced by the
        // user's formatted program name. program is the same object as workout.program, so the
        // workout sees the change too.
        if ("my_program".equals(workout.dashboardItem, ignoreCase = true)) {
            GlobalUser.getUser().program?.let {
                program!!.macroCycleName = it.formatProgramName()
            }
        }
        workoutTags = workout.tags

        memberId = GlobalUser.getUser().id
        // apply pushes the workout's subcategory into the shared category object, which
        // currentSubcategory then reads first.
        category = workout.category.apply {
            setSubcategory(workout.subcategory)
        }

        this.program = workout.program
        // A unitSystemId of 2 selects "imperial"; any other value gives "metric".
        unitSystem = if (GlobalUser.getUser().unitSystemId == 2) {
            "imperial"
        } else {
            "metric"
        }
        dashboardItem = workout.dashboardItem

        this.focus = workout.focus

        this.resultLogging = workout.resultLogging

        this.style = workout.style

        // also stores the new list in the field before buildSessions fills it. A null or empty
        // source leaves the field untouched, which is null on a fresh session, and logs a warning.
        workout.phases?.takeIf { it.isNotEmpty() }?.let { workoutPhases ->
            buildSessions(ArrayList<WorkoutPhaseSession>().also { phases = it }, workoutPhases)
        } ?: run {
            WorkoutOverviewActivity.logWarning("WorkoutSession: initWorkout phases is null or empty")
        }

        workout.warmups?.takeIf { it.isNotEmpty() }?.let { workoutWarmups ->
            buildSessions(ArrayList<WorkoutPhaseSession>().also { warmups = it }, workoutWarmups)
        } ?: run {
            WorkoutOverviewActivity.logWarning("WorkoutSession: initWorkout warmups is null or empty")
        }

        workout.cooldowns?.takeIf { it.isNotEmpty() }?.let { workoutCooldowns ->
            buildSessions(ArrayList<WorkoutPhaseSession>().also { cooldowns = it }, workoutCooldowns)
        } ?: run {
            WorkoutOverviewActivity.logWarning("WorkoutSession: initWorkout cooldowns is null or empty")
        }

        // runningPhases is built only when phases was created. Otherwise it stays as it was, which
        // is null on a fresh session.
        phases?.let {
            applyWarmupSelection(WorkoutPhase.WarmUp.Type.NO_WARM_UP)
            if (it.isEmpty()) {
                WorkoutOverviewActivity.logWarning("WorkoutSession: initWorkout inflated phases is empty")
            }
        } ?: run {
            WorkoutOverviewActivity.logWarning("WorkoutSession: initWorkout inflated phases is null")
        }
    }

    fun isActivityStyle(): Boolean = "activity_style".equals(this.style, true)

    /**
     * Same as applyWarmupSelection.
     */
    fun setWarmUp(selection: WorkoutPhase.WarmUp.Type?) = applyWarmupSelection(selection)

    /**
     * Picks the warm-up variant that matches the selection and rebuilds runningPhases around it.
     * Each variant is classified by counting its Cardio sessions against the others. All Cardio
     * gives CARDIO, none Cardio gives MOVEMENT, a mix gives CARDIO_AND_MOVEMENT, and no sessions
     * at all gives NO_WARM_UP. For example, two Cardio sessions and one stretch classify as
     * CARDIO_AND_MOVEMENT. The first variant whose type equals the selection is used.
     */
    fun applyWarmupSelection(selection: WorkoutPhase.WarmUp.Type?) {
        warmupSelection = selection
        runningPhases = ArrayList()

        var runningWarmup: WorkoutPhaseSession? = null
        var totalActivityCount = 0
        var movementCount = 0
        var cardioCount = 0

        // The labelled run lets return@breaking leave the forEach at the first match. A bare
        // return would leave applyWarmupSelection and skip the phase and cool-down steps.
        run breaking@ {
            warmups.orEmpty().forEach { warmup ->
                movementCount = 0
                cardioCount = 0
                totalActivityCount = 0
                warmup.sections.forEach { section ->
                    section.activitySessions.forEach { activity ->
                        totalActivityCount++
                        if (activity.currentActivity is Cardio) {

                            cardioCount++
                        } else {
                            movementCount++
                        }
                    }
                }

                val warmUpType = when {
                    cardioCount == totalActivityCount && cardioCount > 0 -> WorkoutPhase.WarmUp.Type.CARDIO
                    movementCount == totalActivityCount && movementCount > 0 -> WorkoutPhase.WarmUp.Type.MOVEMENT
                    movementCount > 0 && cardioCount > 0 -> WorkoutPhase.WarmUp.Type.CARDIO_AND_MOVEMENT
                    else -> WorkoutPhase.WarmUp.Type.NO_WARM_UP
                }

                if (selection == warmUpType) {
                    runningWarmup = warmup
                    return@breaking
                }
            }
        }

        runningWarmup?.let {
            warmup = it
            runningPhases?.add(it)
        }

        // Main phases are added only when there are some, and a cool-down is added only inside
        // that branch. So a session with no phases runs at most its warm-up.
        phases.takeIf { it.orEmpty().isNotEmpty() }?.let { phases ->
            runningPhases?.let {
                it.addAll(phases)
                cooldowns.takeIf { it.orEmpty().isNotEmpty() }?.let { cooldowns ->
                    cooldowns[0]?.let { cooldown = it
                        it.let { runningPhases?.add(it) }
                    }
                }
            }
        }

        runningPhases?.let {
            if (it.isNotEmpty()) {
                // Marks the final running phase as last in the workout. The !! needs the session
                // to be linked to its WorkoutPhase.
                it[it.size - 1].phase!!.setLastInWorkout()
            }
        }
    }

    fun isIdle(): Boolean = State.IDLE === state

    fun isImperial(): Boolean = "imperial".equals(unitSystem, ignoreCase = true)

    fun isNotStarted(): Boolean = State.NOT_STARTED === state

    fun isPaused(): Boolean = State.PAUSED === state

    fun isQuit(): Boolean = State.QUIT === state

    fun isRunning(): Boolean = State.RUNNING === state

    fun isSectionStyle(): Boolean = "section_style".equals(this.style, true)

    fun isSingleSectionStyle(): Boolean = "single_section_style".equals(this.style, true)

    fun isStopped(): Boolean = State.STOPPED === state

    fun isStopping(): Boolean = State.STOPPING === state

    /**
     * Needs a set state and a current workout in GlobalWorkout. A cardio category is then always
     * valid. Otherwise it is valid only outside NOT_STARTED, QUIT and COMPLETED, when the indices
     * from WorkoutConstants fall inside runningPhases and that phase's sections. A stopped session
     * checks the next indices instead of the current ones. For example, with three running phases,
     * a next phase index of 3 gives false.
     */
    fun isCurrentSectionValid(): Boolean {
        var ret = false
        if (state != null && GlobalWorkout.getCurrentWorkout() != null) {
            if ("cardio".equals(category!!.codeName, true)) {
                ret = true
            } else if (state != State.NOT_STARTED && state != State.QUIT && state != State.COMPLETED) {
                runningPhases?.let nullCheck@{
                    if (it.isNotEmpty()) {
                        val phaseIndex = if (isStopped()) WorkoutConstants.getNextPhaseIndex() else WorkoutConstants
                            .getCurrentPhaseIndex()
                        val sectionIndex = if (isStopped()) WorkoutConstants.getNextSectionIndex() else WorkoutConstants
                            .getCurrentSectionIndex()
                        if (phaseIndex < it.size && sectionIndex < it[phaseIndex].sections.size) {
                            ret = true
                        }
                    }
                }
            }
        }
        return ret
    }

    /**
     * Uses !!, so it throws when there is no subcategory, whereas isFollowAlong returns false in
     * that case. buildSessions calls this for LIST and lap-based CIRCUIT phases.
     */
    fun isYoga(): Boolean = currentSubcategory!!.isYoga

    /** A long-form program's workout (yoga programs are long-form): the long-form player plays it. */
    fun isLongForm(): Boolean = WorkoutSessionHelper.isYogaOrLongFormProgram(workout)

    /** A yoga flow, followed along section by section on video. */
    fun isFollowAlong(): Boolean = currentSubcategory?.isYoga == true

    /**
     * Yoga sessions show lap and set rewards: their lap circuits and lists take the reward layouts
     * (4 and 5) in buildSessions.
     */
    fun hasRewards(): Boolean = isYoga()

    /**
     * Goes through non-timed, non-active running phases. Each exercise session whose id has a
     * stored exercise from WorkoutSessionHelper gets that exercise applied. The flag is only ever
     * set to true here.
     */
    fun substituteExercises() {
        runningPhases?.let {
            for (phase in it) {
                if (phase.isPhaseTimed || phase.isPhaseActive) {
                    continue
                }

                for (section in phase.sections) {
                    val activitySession = section.activitySessions.filter {
                        it.isExercise
                    }

                    for (activity in activitySession) {
                        // look up the stored exercise for this activity and apply it to the session
                        WorkoutSessionHelper.findExercise(activity.id)?.let {
                            WorkoutSectionSession.substituteExercise(activity, it)
                            isExerciseSubstituted = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips timed and active phases, like substituteExercises, and hands every unfinished section
     * the timing data together with this session.
     */
    fun applyExerciseToSessions(timestamp: Long, lastExercise: Exercise?, duration: Int) {
        runningPhases?.let {
            for (phase in it) {
                if (phase.isPhaseTimed || phase.isPhaseActive) {
                    continue
                }

                phase.sections.forEach { section ->
                    // skip finished sections
                    if (section.isFinished)
                        // return@forEach leaves only this lambda call, so it acts as a continue to
                        // the next section.
                        return@forEach

                    section.updateActivities(this, timestamp, lastExercise, duration, false)
                }
            }
        }
    }

    /**
     * Only activity states are reset; the phase and section sessions and the session state are
     * left as they are.
     */
    fun resetActivityStates() {
        // Reset all activities
        runningPhases?.let {
            for (phase in it) {
                for (section in phase.sections!!) {
                    for (activity in section.activitySessions) {
                        activity.state = WorkoutActivitySession.State.NOT_STARTED
                    }
                }
            }
        }
    }

    /**
     * Computed in whole seconds and clamped at 0. For example, startDate 1000, a current time of
     * 1600 s and a pauseDuration of 100.7 give 1600 - 1000 - 100 = 500.
     */
    val elapsedTime: Long
        get() {
            if (startDate == 0L) {
                return 0L
            }
            return Math.max(
                0,
                System.currentTimeMillis() / 1000 - startDate - pauseDuration.toLong())
        }

    /**
     * The time the workout has run so far, in seconds; same as elapsedTime.
     */
    fun getCurrentWorkoutDuration(): Long = elapsedTime

    /**
     * The Long difference minus the Float pause is a Float, then truncated. For example, end 2000,
     * start 1000 and pause 30.5 give 969. An unset endDate of 0 with a start of 1000 clamps to 0.
     */
    fun getWorkoutDuration(): Int {
        return Math.max(0f, endDate - startDate - pauseDuration).toInt()
    }

    /**
     * Also overrides dashboardItem, so the serialized record reports "assessment" whatever
     * initWorkout copied.
     */
    fun markAssessmentWorkout() {
        isAssessmentWorkout = true
        dashboardItem = "assessment"
    }

    /**
     * Works in milliseconds. It takes the span since the challenge start and subtracts the summed
     * section durations over phases, not runningPhases, then stores the remainder in seconds. For
     * example, a start of 10000 and a timestamp of 100000 give 90000. Subtracting sections of
     * 30000 and 40000 leaves 20000 ms, stored as 20. It does nothing until
     * applyStartDateOfChallenge has run.
     */
    fun updateChallengeDuration(timestamp: Long) {
        if (startDateOfChallenge > 0) {
            val totalDurationWithRest = timestamp - startDateOfChallenge
            var totalDurationWithoutRest = 0L
            phases!!.forEach { phase ->
                phase.sections.forEach {
                    totalDurationWithoutRest = (it.duration + totalDurationWithoutRest).toLong()
                }
            }

            challengeDuration = TimeUnit.SECONDS
                .convert(Math.max(0, totalDurationWithRest - totalDurationWithoutRest), TimeUnit.MILLISECONDS)
                .toInt()
        }
    }

    /**
     * Reads workout!!.name, so it throws before a workout is attached.
     */
    override fun toString(): String {
        return "WorkoutSession{" +
                "name=" + workout!!.name +
                ", sessionId=" + sessionId +
                ", memberId=" + memberId +
                ", unitSystem='" + unitSystem + '\''.toString() +
                ", dashboardItem='" + dashboardItem + '\''.toString() +
                ", category=" + category +
                ", subcategory=" + subcategory +
                ", program=" + program +
                ", focus=" + focus +
                ", runningPhases=" + runningPhases +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", pauseDuration=" + pauseDuration +
                ", reason=" + reason +
                '}'.toString()
    }

    /**
     * The is* checks compare state by identity. isCurrentSectionValid treats NOT_STARTED, QUIT and
     * COMPLETED as having no current section.
     */
    enum class State {
        IDLE,
        PAUSED,
        RUNNING,
        STOPPED,
        STOPPING,
        NOT_STARTED,
        COMPLETED,
        QUIT
    }

    /**
     * What was recorded for a cardio workout logged afterwards: the steps taken and the distance
     * in metres.
     */
    class Configuration {
        var steps: Int = 0
        var distance: Int = 0
    }

    fun markExerciseSubstituted() {
        isExerciseSubstituted = true
    }

    companion object {
        const val VERSION_2 = 2
        private var sInstance: WorkoutSession? = null

        /**
         * Marks the stored active session completed and saves it, so it is not resumed.
         */
        @JvmStatic
        fun complete() {
            // Does nothing when no active session is stored.
            GlobalWorkout.getNewActiveWorkoutSession()?.let {
                it.markCompleted()
                GlobalWorkout.saveNewActiveWorkoutSession(it)
            }
        }

        @JvmStatic
        fun linkPhases(fromPhases:ArrayList<WorkoutPhase>?, toPhases: List<WorkoutPhaseSession>?) {
            if (fromPhases == null || toPhases == null) {
                return
            }

            for (index in toPhases!!.indices) {
                val toPhase = toPhases!![index]
                val fromPhase = fromPhases!![index]

                toPhase.setPhase(fromPhase)

                for (sectionIndex in 0 until toPhase.sections!!.size) {
                    val toSection = toPhase.sections!![sectionIndex]
                    val fromSection = fromPhase.sections!![sectionIndex]
                    toSection.section = fromSection

                    for (activityIndex in 0 until toSection.activitySessions.size) {
                        val toActivitySession = toSection.activitySessions[activityIndex]
                        if (!toActivitySession.isUserSubstituted) {
                            var fromActivity: WorkoutActivity? = null
                            for (activity in fromSection.activities) {
                                // The first match wins. In lap layouts several sessions share an
                                // id, and all of them link to that same activity.
                                if (activity.id == toActivitySession.id && activity.activityType.equals(toActivitySession.activityType, ignoreCase = true)
                                    &&  (!activity.isExercise || (activity as Exercise).exerciseType.equals(toActivitySession.exerciseType, ignoreCase = true))) {
                                    fromActivity = activity
                                    break
                                }
                            }

                            if (fromActivity != null) {
                                toActivitySession.setActivity(fromActivity)
                            }
                        } else {
                            // look up the substituted exercise by id
                            toActivitySession.setExerciseCopy(WorkoutSessionHelper.findExercise(toActivitySession.id))
                        }
                    }
                }
            }
        }
    }

}
