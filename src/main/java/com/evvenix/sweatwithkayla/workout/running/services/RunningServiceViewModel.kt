/*
 * Runs a timed running workout on the main thread, from a flat timeline of exercise sessions to
 * completion, while timing recorded audio cues. startWorkout builds the timeline, caches the cue
 * audio and starts the first exercise. startExercise then drives each exercise with a per-second
 * countdown and moves on when it ends. Pause, resume, skip, back, restart and timeline refresh all
 * cancel the running timer and call startExercise again. exerciseIndex and exerciseRemainingTime
 * are the shared position in the workout, and session start and end times are saved through
 * GlobalWorkout as the workout progresses.
 */
package com.evvenix.sweatwithkayla.workout.running.services

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import timber.log.Timber
import com.evvenix.sweatwithkayla.entities.Settings
import com.evvenix.sweatwithkayla.entities.activeworkout.Workout
import com.evvenix.sweatwithkayla.entities.activeworkout.WorkoutPhase
import com.evvenix.sweatwithkayla.entities.activeworkout.activity.Exercise
import com.evvenix.sweatwithkayla.entities.activeworkout.session.WorkoutSession
import com.evvenix.sweatwithkayla.globals.GlobalWorkout
import com.evvenix.sweatwithkayla.workout.VideoCache
import com.evvenix.sweatwithkayla.workout.activeworkout.AudioCuePlayer
import com.evvenix.sweatwithkayla.workout.newactiveworkout.WorkoutSessionHelper
import com.evvenix.sweatwithkayla.workout.running.RunningWorkoutListener
import com.evvenix.sweatwithkayla.workout.running.audiocues.RunningAudioCuePlayer
import com.evvenix.sweatwithkayla.workout.running.models.DelayedAudioCue
import com.evvenix.sweatwithkayla.workout.running.models.ExerciseSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RunningServiceViewModel(context: Context) : ViewModel() {
    /**
     * Set to ACTIVE by startWorkout, restartWorkout and resumeWorkout, to PAUSED by pauseWorkout
     * and to NOT_STARTED by stopWorkout; finishWorkout leaves it unchanged.
     */
    var state = RunningService.State.NOT_STARTED
        private set

    /**
     * Every delayed start and audio cue is posted here, so stopWorkout can drop all of them at
     * once with removeCallbacksAndMessages.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Last value the countdown emitted; resume and timeline refresh restart the exercise from it.
     */
    private var exerciseRemainingTime = 0
    private var exerciseIndex = 0
    /**
     * Stays -1 until the first pause, so resumeWorkout adds no pause time before then.
     */
    private var pauseStartTime: Long = -1

    var workoutListener: RunningWorkoutListener? = null

    /**
     * Each startExercise gets a new scope, and cancelTimer cancels it, so at most one countdown
     * runs at a time.
     */
    private var timerCoroutine: CoroutineScope? = null
    private var timerJob: Job? = null
    /**
     * Cue runnables still waiting on the handler; each removes itself when it runs.
     */
    private val audioCueRunners = ArrayList<AudioCueRunner>()

    var workout: Workout? = null
        private set
    private var workoutSession: WorkoutSession? = null
    private var workoutTimeline: ArrayList<ExerciseSession>? = null
    private var audioCuePlayer: AudioCuePlayer
    private val audioCache: VideoCache
    private var silentAudioCuePlayer: RunningAudioCuePlayer
    /**
     * While true, onSilentCueFinished restarts the silent track each time it ends.
     */
    private var playSilentAudio: Boolean = false
    private var settings: Settings

    init {
        val appContext = context.applicationContext
        audioCache = VideoCache.getInstance(appContext)
        audioCuePlayer = AudioCuePlayer.newInstance(appContext)
        silentAudioCuePlayer = RunningAudioCuePlayer.getInstance(appContext)
        settings = Settings(appContext)
    }

    /**
     * Flattens one phase into sessions in section order; a phase without sections gives an empty
     * list and a section without activities is skipped.
     */
    private fun buildExerciseSessions(
        phase: WorkoutPhase,
        isWarmup: Boolean = false,
        isCooldown: Boolean = false
    ): ArrayList<ExerciseSession> {
        val sessions = ArrayList<ExerciseSession>()

        (phase.sections ?: return sessions).forEach { section ->
            val allActivities = section.activities ?: return@forEach

            // Only Exercise activities are kept, so index, count and the first/last flags count
            // exercises only: a section with two exercises gives indices 0 and 1, with the first
            // flag on 0 and the last on 1, and a single exercise is both first and last.
            val exercises = allActivities.filterIsInstance<Exercise>()

            for ((index, exercise) in exercises.withIndex()) {
                sessions.add(
                    ExerciseSession(
                        exercise,
                        isWarmup,
                        isCooldown,
                        phase.id,
                        section.id,
                        index,
                        exercises.size,
                        index == 0, index == exercises.size - 1
                    )
                )
            }
        }

        return sessions
    }

    fun startWorkout(workout: Workout) {
        this.workout = workout

        workoutSession = GlobalWorkout.currentSession()
        exerciseIndex = 0

        workoutTimeline = workout.run {
            val sessions = ArrayList<ExerciseSession>()
            // Warm-up and cool-down are both added only if the session allows warm-ups and the
            // workout has both phases; if either is missing, neither is added.
            val includeExtraPhases =
                workoutSession != null && workoutSession!!.isWarmUpEnabled && hasWarmUp() && hasCoolDown()

            if (includeExtraPhases) {
                warmups?.takeIf { it.isNotEmpty() }?.let {
                    val warmUp = it[0]
                    sessions.addAll(buildExerciseSessions(warmUp, isWarmup = true))
                    workoutSession?.apply {
                        // Only the first warm-up phase is used, and its type is saved on the
                        // session.
                        setWarmUp(WorkoutPhase.WarmUp.determineType(warmUp))
                        saveWorkoutSession()
                    }
                }
            }

            for (phase in phases) {
                sessions.addAll(buildExerciseSessions(phase))
            }

            if (includeExtraPhases) {
                cooldowns?.takeIf { it.isNotEmpty() }?.let {
                    sessions.addAll(buildExerciseSessions(it[0], isCooldown = true))
                }
            }

            sessions.joinToString { it.exercise.title }
            Timber.d(sessions.joinToString { it.exercise.title })

            sessions
        }

        val sessions = workoutTimeline ?: return

        // Gathers the URLs of both the timed cues and the activity cues so they can be cached
        // before the first exercise plays.
        val urls = sessions.flatMap { session ->
            session.exercise.run {
                audioCues
                    .map { it.url }
                    .plus(activityCues?.map { it.audioAsset.url }.orEmpty())
            }
        }

        val listener = object : VideoCache.CacheListener {
            override fun onCacheReady(remoteUrl: String, localPath: String) {
                Timber.d("%s cached at %s", remoteUrl, localPath)
            }

            override fun onCacheError(remoteUrl: String, e: Throwable) {
                Timber.w(e, "%s not cached", remoteUrl)
            }
        }

        // URLs already cached are only reported to the listener; the rest are downloaded.
        for (url in urls) {
            Timber.d(url)
            val cacheFile = audioCache.getCachedPath(url)
            if (cacheFile != null) {
                listener.onCacheReady(url, cacheFile)
            } else {
                audioCache.download(url, listener)
            }
        }

        playSilentAudio = true
        silentAudioCuePlayer.play(::onSilentCueFinished)

        if (settings.audioCues) {
            audioCuePlayer.enable()
        } else {
            audioCuePlayer.disable()
        }

        workoutListener?.onTimelineLoaded(sessions)

        workoutSession?.apply {
            startDate = WorkoutSessionHelper.currentTime()
            saveWorkoutSession()
        }

        state = RunningService.State.ACTIVE

        // The first exercise starts one second after setup; stopWorkout removes this post if it
        // runs before then.
        handler.postDelayed({ startExercise(exerciseIndex, -1) }, 1000)
    }

    /**
     * A remainingTime of -1 means a fresh start that stamps start dates; any other value resumes
     * the exercise with that many seconds left.
     */
    fun startExercise(index: Int, remainingTime: Int) {
        val sessions = workoutTimeline ?: return
        exerciseIndex = index
        val session = sessions[index]

        // Cancelling the old scope first stops the previous countdown from finishing and moving to
        // the next exercise.
        cancelTimer()
        timerCoroutine = CoroutineScope(Dispatchers.Main)
        val duration = if (remainingTime == -1) session.getVolumeTime() else remainingTime
        // Emits the starting value at once, then counts down to 0 one step per second
        val countDown: Flow<Int> = ((duration - 1) downTo 0).asFlow()
            .onEach { delay(1000) }
            .onStart { emit(duration) }
            .conflate()
            .transform { emit(it) }
        // The countdown is cold, so this collection is independent of any the listener starts on
        // the same flow.
        timerJob = this.timerCoroutine?.launch {
            countDown.onCompletion {
                // When the countdown is cancelled by pause, skip or restart, the scope is
                // inactive, so it neither completes the session nor advances; only a natural
                // finish moves on, one second later.
                if (this@launch.isActive) {
                    completeExerciseSession(session)
                    handler.postDelayed(
                        {
                            if (exerciseIndex + 1 < sessions.size) {
                                startExercise(exerciseIndex + 1, -1)
                            } else {
                                finishWorkout()
                            }
                        },
                        1000
                    )
                }
            }.collect {
                // For duration 3 this receives 3, 2, 1 and 0, one second apart, so a pause keeps
                // the last second shown.
                exerciseRemainingTime = it
                Timber.d("%s", it)
            }
        }


        workoutListener?.onExerciseStarted(exerciseIndex, session, countDown)

        var workTime = 0L

        if (remainingTime == -1) {
            val currentTime = WorkoutSessionHelper.currentTime()
            session.apply {
                findActivity()?.startDate = currentTime
                // The section start is stamped only by its first exercise, matching
                // completeExerciseSession, which stamps the section end only at its last exercise.
                if (this.firstInSection) findSection()?.startDate = currentTime
            }

            saveWorkoutSession()
        } else {
            // Time already spent in ms: a volume of 60 s with 45 s left gives 15000.
            workTime = (session.getVolumeTime() - remainingTime) * 1000L
        }

        cancelAudioCues()
        var delayAddition = 0L
        val delayedCues = ArrayList<DelayedAudioCue>()

        val exercise = session.exercise

        // Each timed cue's start is counted from the end of the previous cue: cue A at 0 s lasting
        // 2 s is at 0 ms and pushes the offset to 2000, so cue B at 5 s is played at 7000 ms.
        exercise.audioCues.forEach {
            var delay = (it.startSeconds * 1000).toLong() + delayAddition
            val cue = DelayedAudioCue(delay, it.url)
            delayedCues.add(cue)
            delayAddition = delay + (it.lengthSeconds * 1000f).toLong()
        }

        exercise.activityCues?.forEach {
            // Activity cues use fixed offsets one second after their secondsIn: secondsIn 10 plays
            // at 11000 ms.
            val delay = ((it.secondsIn + 1) * 1000).toLong()
            val cue = DelayedAudioCue(delay, it.audioAsset.url)
            delayedCues.add(cue)
        }

        fun scheduleVoiceCue(url: String, delay: Long) {
            val cueRunner = object : AudioCueRunner(url) {
                override fun run() {
                    audioCueRunners.remove(this)

                    // A cue is skipped if the player's current URL is the same one.
                    if (this.url != audioCuePlayer.currentUrl) {
                        audioCuePlayer.playCue(this.url, null, null)
                    }
                }
            }

            audioCueRunners.add(cueRunner)
            handler.postDelayed(cueRunner, delay)
        }

        for (cue in delayedCues) {
            // Cues whose time has already passed are dropped; the rest are shifted by the elapsed
            // time, so a 20000 ms cue with workTime 15000 plays after 5000 ms.
            if (cue.delay >= workTime) {
                scheduleVoiceCue(cue.url, cue.delay - workTime)
            }
        }

    }

    fun cancelAudioCues() {
        audioCueRunners.forEach { handler.removeCallbacks(it) }
        audioCueRunners.clear()
    }

    fun cancelTimer() {
        timerJob?.cancel()
        timerCoroutine?.cancel()
        timerJob = null
        timerCoroutine = null
    }

    fun stopWorkout() {
        state = RunningService.State.NOT_STARTED
        // Clears every pending post on this handler, including queued exercise starts and cue
        // runnables.
        handler.removeCallbacksAndMessages(null)
        audioCuePlayer.stop()
        cancelAudioCues()
        playSilentAudio = false
        cancelTimer()
    }

    /**
     * Runs after the last exercise, either from the countdown or from completeCurrentExercise; it
     * stamps the session end date and tells the listener.
     */
    fun finishWorkout() {
        audioCuePlayer.stop()
        cancelAudioCues()
        playSilentAudio = false
        workoutSession?.apply {
            endDate = WorkoutSessionHelper.currentTime()
            saveWorkoutSession()
        }
        workoutListener?.onWorkoutCompleted()
    }

    fun completeExerciseSession(session: ExerciseSession) {
        val endTime = WorkoutSessionHelper.currentTime()
        session.apply {
            findActivity()?.endDate = endTime
            if (this.lastInSection) findSection()?.endDate = endTime
        }
        saveWorkoutSession()
    }

    fun completeCurrentExercise() {
        val sessions = workoutTimeline ?: return
        cancelTimer()
        // The timer is cancelled first, so the countdown's completion doesn't also complete this
        // session; the next exercise starts at once, without the one-second gap.
        if (exerciseIndex in 0 until sessions.size) completeExerciseSession(sessions[exerciseIndex])
        if (exerciseIndex + 1 < sessions.size) startExercise(
            exerciseIndex + 1,
            -1
        ) else finishWorkout()
    }

    fun pauseWorkout() {
        state = RunningService.State.PAUSED

        cancelTimer()

        if (audioCuePlayer.isPlaying || audioCuePlayer.isLoading) {
            audioCuePlayer.pause()
        }

        cancelAudioCues()
        workoutListener?.onWorkoutPaused()

        // Used by resumeWorkout to add the paused seconds to the current activity.
        pauseStartTime = System.currentTimeMillis()
    }

    fun goToPreviousExercise() {
        audioCuePlayer.stop()
        // Stays on exercise 0 when already at the start and restarts it from its full time.
        startExercise(Math.max(0, exerciseIndex - 1), -1)
    }

    fun restartWorkout() {
        cancelTimer()
        audioCuePlayer.stop()
        // Rewinds to the first session and stamps a new session start date.
        exerciseIndex = 0
        workoutSession?.apply {
            startDate = WorkoutSessionHelper.currentTime()
            saveWorkoutSession()
        }
        state = RunningService.State.ACTIVE
        startExercise(exerciseIndex, -1)
    }

    fun notifyTimelineUpdated() {
        val sessions = workoutTimeline ?: return
        // Read before the delay, so a workout that was paused is paused again after its exercise
        // restarts.
        val paused = state == RunningService.State.PAUSED

        workoutListener?.onTimelineLoaded(sessions)

        handler.postDelayed({
            startExercise(exerciseIndex, exerciseRemainingTime)
            if (paused) {
                pauseWorkout()
            }
        }, 1000)
    }

    fun resumeWorkout() {
        state = RunningService.State.ACTIVE

        if (settings.audioCues) {
            audioCuePlayer.enable()
        } else {
            audioCuePlayer.disable()
        }

        if (audioCuePlayer.isPaused) {
            audioCuePlayer.resume()
        }

        workoutTimeline?.let { sessions ->
            if (exerciseIndex in 0 until sessions.size && pauseStartTime > 0) {
                // Time spent paused in seconds: 4500 ms paused adds 4.5 to the activity's
                // pauseDuration.
                val pauseSeconds = (System.currentTimeMillis() - pauseStartTime) / 1000f
                sessions[exerciseIndex].findActivity()?.pauseDuration += pauseSeconds
            }
        }

        // Continues from the second the countdown had reached when it was cancelled.
        startExercise(exerciseIndex, exerciseRemainingTime)
    }

    fun saveWorkoutSession() {
        workoutSession?.let { GlobalWorkout.saveSession(it) }
    }

    // Keeps the silent track looping for as long as playSilentAudio stays set
    private fun onSilentCueFinished() {
        if (playSilentAudio) {
            playSilentAudio = true
            silentAudioCuePlayer.play(::onSilentCueFinished)
        }
    }
}
